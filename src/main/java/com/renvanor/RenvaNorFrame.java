package com.renvanor;

import com.renvanor.xml.settings.MainWindowType;

import java.awt.GraphicsDevice;

import javax.swing.JFrame;

/**
 * This class holds the one frame of the RenvaNor. It is used from
 * other classes to access the JFrame window for the RenvaNor and set
 * non standard values (like opacity).
 */
public class RenvaNorFrame extends JFrame {

	/**
	 * The one and only instance of the RenvaNorFrame
	 */
	private static RenvaNorFrame frame;
	
	/**
	 * Returns the one and only instance of the RenvaNorFrame.
	 * 
	 * @return The one and only instance of the RenvaNorFrame
	 */
	public static RenvaNorFrame getFrame() {
		return frame;
	}
	
	/**
	 * Static constructor
	 */
	static {
		
		// Create the frame with its title
		frame = new RenvaNorFrame("RenvaNor");
		// The frame is built when the class loads. Closing only hides it, so this single instance
		// can be shown again.
		frame.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		
        frame.setIconImage(com.renvanor.util.Resources.icon("icon/swing-inspector.png").getImage());
		
		// Set the frame attributes correctly based on user preferences
		MainWindowType mw = com.renvanor.util.SettingsStore.getSettings().getMainWindow();
		frame.setAlwaysOnTop(mw.isAlwaysOnTop());
		
		int x = mw.getX();
		int y = mw.getY();
		int width = mw.getWidth();
		int height = mw.getHeight();
		
		frame.setBounds(x, y, width, height);
		
		// Center the location if x or y is -1
		if ((x == -1) || (y == -1)) {
			// An x or y of -1 centers the frame on the screen, keeping the stored size.
			frame.setLocationRelativeTo(null);
		}
	}
	
	/**
	 * Creates a new instance of {@link RenvaNorFrame}
	 * @param title The frame title
	 */
	private RenvaNorFrame(String title) {
		super(title);
		
		// Add the listener for frame events
		RenvaNorFrameListener wl = 
			new RenvaNorFrameListener(this);
		addWindowListener(wl);
		addComponentListener(wl);
	} // end RenvaNorFrame()
	
	/**
	 * Sets the opacity for the frame
	 * (only where the screen can show a translucent window and the frame has no native
	 * decorations; elsewhere it stays opaque)
	 * @param opacity The opacity value
	 */
	public void setOpacity(int opacity) {
		if (getGraphicsConfiguration().getDevice().isWindowTranslucencySupported(
				GraphicsDevice.WindowTranslucency.TRANSLUCENT) && isUndecorated()) {
			setOpacity(opacity / 255f);
		}
	}
	
	
	/**
	 * Opacity is applied only when showing the frame and only when the reported OS version is
	 * above 5.
	 */
	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		
		if (!visible || (RenvaNor.getOSVersion() <= 5)) {
			return;
		}
		
		// Set the transparency of the inspector window
		MainWindowType mw = com.renvanor.util.SettingsStore.getSettings().getMainWindow();
		
		// The stored opacity is a percentage scaled to 0-255. For example, 50 gives 127. 100 gives
		// 254 because 100 * 2.55 truncates to 254, and the next line corrects that to 255.
		int op = (int)(mw.getOpacity() * 2.55);
		if (op == 254) op = 255; // round up to fully opaque
		
		setOpacity( op );
		
	} // end setVisible()
	
	/**
	 * Returns true if the given frame is neither iconified nor maximized.
	 */
	static boolean isNormalState(RenvaNorFrame owner, JFrame target) {
		// The owner argument is unused. Any maximized or iconified bit makes the state non-normal.
		int state = target.getExtendedState();
		if ((state & JFrame.MAXIMIZED_BOTH) != 0) {
			return false;
		}
		if ((state & JFrame.MAXIMIZED_HORIZ) != 0) {
			return false;
		}
		if ((state & JFrame.MAXIMIZED_VERT) != 0) {
			return false;
		}
		if ((state & JFrame.ICONIFIED) != 0) {
			return false;
		}
		return true;
	}
	
}

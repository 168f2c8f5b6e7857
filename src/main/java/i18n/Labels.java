package i18n;

import java.util.ResourceBundle;

/**
 * The inspector's user-visible texts, read from the bundle i18n/labels.properties.
 */
public final class Labels {

	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("i18n.labels");

	private Labels() {
	}

	public static String getString(String key) {
		return BUNDLE.getString(key);
	}
}

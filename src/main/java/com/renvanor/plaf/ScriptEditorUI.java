/*
 * Abstract Swing ComponentUI base for script editor delegates, declaring no members.
 */
package com.renvanor.plaf;

import javax.swing.plaf.ComponentUI;

public abstract class ScriptEditorUI extends ComponentUI {
}

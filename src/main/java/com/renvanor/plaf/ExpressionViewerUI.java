/*
 * Abstract Swing ComponentUI base for expression viewer delegates, declaring no members.
 */
package com.renvanor.plaf;

import javax.swing.plaf.ComponentUI;

public abstract class ExpressionViewerUI extends ComponentUI {
}

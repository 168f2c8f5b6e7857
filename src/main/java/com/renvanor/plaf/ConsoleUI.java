/*
 * Abstract Swing ComponentUI base for console delegates, declaring no members.
 */
package com.renvanor.plaf;

import javax.swing.plaf.ComponentUI;

public abstract class ConsoleUI extends ComponentUI {
}

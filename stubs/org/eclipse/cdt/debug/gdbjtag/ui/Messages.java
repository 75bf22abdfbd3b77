/*
 * Stand-in for Eclipse CDT (not served by any registry here): only the members this plug-in calls.
 */
package org.eclipse.cdt.debug.gdbjtag.ui;

import java.util.ResourceBundle;

public class Messages {

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle("org.eclipse.cdt.debug.gdbjtag.ui.messages"); //$NON-NLS-1$

	/**
	 * @param key
	 * @return the text of the key
	 */
	public static String getString(String key) {
		return RESOURCE_BUNDLE.getString(key);
	}
}

/*
 * Stand-in for Eclipse CDT (not served by any registry here): only the members this plug-in calls.
 */
package org.eclipse.cdt.debug.gdbjtag.ui;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public class GDBJtagImages {

	private static Image debuggerTabImage;

	/**
	 * @return a blank placeholder image
	 */
	public static Image getDebuggerTabImage() {
		if (debuggerTabImage == null) {
			debuggerTabImage = new Image(Display.getDefault(), 16, 16);
		}
		return debuggerTabImage;
	}
}

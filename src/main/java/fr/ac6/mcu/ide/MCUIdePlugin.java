package fr.ac6.mcu.ide;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * The activator of the MCU IDE plug-in
 */
public class MCUIdePlugin extends Plugin {

	/** The plug-in ID */
	public static final String PLUGIN_ID = "fr.ac6.mcu.ide"; //$NON-NLS-1$

	/**
	 * @param path the image path inside the plug-in
	 * @return the image descriptor of the image
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		// The path goes through the class loader, so it is relative to the plug-in root and takes
		// no leading slash.
		return ImageDescriptor.createFromURL(MCUIdePlugin.class.getClassLoader().getResource(path));
	}

	/**
	 * Open an error dialog reporting a throwable
	 * @param shell
	 * @param title
	 * @param message
	 * @param throwable
	 */
	public static void errorDialog(Shell shell, String title, String message, Throwable throwable) {
		// The message is both the dialog text and the status message. The throwable may be null,
		// as applyBoard passes.
		ErrorDialog.openError(shell, title, message, new Status(IStatus.ERROR, PLUGIN_ID, message, throwable));
	}

	/**
	 * @return the active shell of the current display, or null outside the UI thread
	 */
	public static Shell getShell() {
		// Display.getCurrent is null off the UI thread, so callers must accept a null shell.
		Display display = Display.getCurrent();
		return display == null ? null : display.getActiveShell();
	}
}

package fr.ac6.mcu.debug;

import fr.ac6.mcu.debug.launching.MCUGDBJtagDSFLaunchConfigurationDelegate;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.debug.core.ILaunchConfiguration;

/**
 * The activator of the MCU debug plug-in
 */
public class MCUDebugPlugin extends Plugin {

	/** The plug-in ID */
	public static final String PLUGIN_ID = "fr.ac6.mcu.debug"; //$NON-NLS-1$

	/** The nature of the projects built for an MCU */
	public static final String MCU_PROJECT_NATURE = "fr.ac6.mcu.ide.core.MCUProjectNature"; //$NON-NLS-1$

	private static final String RESOURCE_DIR = "resources"; //$NON-NLS-1$

	/**
	 * @return the file-system path of the plug-in's resources folder
	 */
	public static String getResourceLocation() throws URISyntaxException, IOException {
		// FileLocator.toFileURL turns the bundle's URL into a file: URL, which the URI then
		// converts to a plain path.
		return new File(FileLocator.toFileURL(MCUDebugPlugin.class.getClassLoader().getResource(RESOURCE_DIR)).toURI()).getPath();
	}

	/**
	 * @param configuration
	 * @return whether the project of the launch configuration exists and is an MCU project
	 */
	public static boolean isMCUProject(ILaunchConfiguration configuration) {
		IProject project = MCUGDBJtagDSFLaunchConfigurationDelegate.getProject(configuration);
		try {
			// Tested in this order because hasNature throws CoreException for a project that
			// doesn't exist. That exception, or an open failure, counts as not an MCU project.
			return project != null && project.exists() && project.hasNature(MCU_PROJECT_NATURE);
		} catch (CoreException e) {
			return false;
		}
	}
}

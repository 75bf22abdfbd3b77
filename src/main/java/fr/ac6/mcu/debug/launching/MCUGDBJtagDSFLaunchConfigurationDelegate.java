package fr.ac6.mcu.debug.launching;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchManager;

/**
 * Launch delegate of the MCU GDB JTAG DSF debug sessions
 */
public class MCUGDBJtagDSFLaunchConfigurationDelegate {

	/**
	 * @return the launch manager of the debug plug-in
	 */
	public static ILaunchManager getLaunchManager() {
		// Only works once a DebugPlugin instance exists.
		return DebugPlugin.getDefault().getLaunchManager();
	}

	/**
	 * @param configuration
	 * @return the project debugged by the launch configuration, or null when there is none
	 */
	public static IProject getProject(ILaunchConfiguration configuration) {
		// The first IProject among the mapped resources wins. A null array, no project among them,
		// or a CoreException all give null.
		try {
			IResource[] resources = configuration.getMappedResources();
			if (resources != null) {
				for (IResource resource : resources) {
					if (resource instanceof IProject) {
						return (IProject) resource;
					}
				}
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return null;
	}
}

package fr.ac6.mcu.debug.openocd.engine.generator;

import fr.ac6.mcu.debug.launching.MCUGDBJtagDSFLaunchConfigurationDelegate;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.debug.core.ILaunchConfiguration;

/**
 * Generator of the OpenOCD script of a launch configuration (automated scripting mode)
 */
public interface IMxUOpenOCDScriptGenerator {

	/**
	 * Write the launch configuration's local OpenOCD script
	 */
	void generate();

	/**
	 * @param project
	 * @param configurationName
	 * @return the local OpenOCD script of the launch configuration: <configuration name>.cfg in the project's folder
	 */
	static File getLocalScriptFile(IProject project, String configurationName) {
		// The configuration name is used as the file name as is. For project folder /ws/blink and
		// configuration "blink Debug", the result is /ws/blink/blink Debug.cfg.
		return new File(project.getLocation().toFile(), configurationName + ".cfg"); //$NON-NLS-1$
	}

	/**
	 * @param configuration
	 * @return the local OpenOCD script of the launch configuration, or null if it has no project
	 */
	static File getLocalScriptFile(ILaunchConfiguration configuration) {
		IProject project = MCUGDBJtagDSFLaunchConfigurationDelegate.getProject(configuration);
		// Configurations without a project get null rather than a path.
		return project == null ? null : getLocalScriptFile(project, configuration.getName());
	}
}

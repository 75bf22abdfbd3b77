/*
 * Stores a script path relative to the launch configuration's project when the script lies inside
 * it, and turns such paths back into files.
 */
package fr.ac6.mcu.debug.openocd.variables;

import fr.ac6.mcu.debug.launching.MCUGDBJtagDSFLaunchConfigurationDelegate;

import java.io.File;
import java.nio.file.Path;

import org.eclipse.core.resources.IProject;
import org.eclipse.debug.core.ILaunchConfiguration;

/**
 * Writes a script file of the launch configuration's project as ${ProjDirPath}/&lt;path in the project&gt;, any other as its absolute path
 */
public class MCUOpenOCDEnvironmentVariableResolver implements IMxUOpenOCDEnvironmentVariableResolver {

	private static final String PROJECT_DIR_VARIABLE = "${ProjDirPath}"; //$NON-NLS-1$

	@Override
	public String getOpenOCDScriptFilePath(ILaunchConfiguration configuration, File scriptFile) {
		if (scriptFile == null) {
			return null;
		}
		Path scriptPath = scriptFile.getAbsoluteFile().toPath();
		IProject project = MCUGDBJtagDSFLaunchConfigurationDelegate.getProject(configuration);
		if (project != null) {
			Path projectPath = project.getLocation().toFile().getAbsoluteFile().toPath();
			// Path.startsWith compares whole components, so /work/blinky2/a.cfg is not inside
			// /work/blinky; a script at /work/blinky/cfg/a.cfg becomes ${ProjDirPath}/cfg/a.cfg
			// with forward slashes.
			if (scriptPath.startsWith(projectPath)) {
				return PROJECT_DIR_VARIABLE + '/' + projectPath.relativize(scriptPath).toString().replace(File.separatorChar, '/');
			}
		}
		return scriptPath.toString();
	}

	@Override
	public File resolveScriptPath(ILaunchConfiguration configuration, String scriptPath) {
		IProject project = MCUGDBJtagDSFLaunchConfigurationDelegate.getProject(configuration);
		if (project != null && scriptPath.startsWith(PROJECT_DIR_VARIABLE)) {
			// For ${ProjDirPath}/cfg/a.cfg, the remainder /cfg/a.cfg is appended to the project
			// location; without a project or the variable, the path is used as written.
			return new File(project.getLocation().toFile(), scriptPath.substring(PROJECT_DIR_VARIABLE.length()));
		}
		return new File(scriptPath);
	}
}

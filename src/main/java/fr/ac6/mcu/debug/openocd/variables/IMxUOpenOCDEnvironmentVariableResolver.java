package fr.ac6.mcu.debug.openocd.variables;

import java.io.File;

import org.eclipse.debug.core.ILaunchConfiguration;

/**
 * Writes OpenOCD script paths with variables and resolves them back
 */
public interface IMxUOpenOCDEnvironmentVariableResolver {

	/**
	 * @param configuration
	 * @param scriptFile
	 * @return the path of the script file as the launch configuration keeps it, or null for a null file
	 */
	String getOpenOCDScriptFilePath(ILaunchConfiguration configuration, File scriptFile);

	/**
	 * @param configuration
	 * @param scriptPath a path as given by {@link #getOpenOCDScriptFilePath(ILaunchConfiguration, File)}
	 * @return the script file of the path
	 */
	File resolveScriptPath(ILaunchConfiguration configuration, String scriptPath);
}

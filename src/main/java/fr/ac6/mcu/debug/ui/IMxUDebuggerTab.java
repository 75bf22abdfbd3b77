package fr.ac6.mcu.debug.ui;

import fr.ac6.mcu.debug.openocd.engine.generator.IMxUOpenOCDScriptGenerator;
import fr.ac6.mcu.debug.openocd.engine.interpreter.IMxUOpenOCDScriptInterpreter;
import fr.ac6.mcu.debug.openocd.variables.IMxUOpenOCDEnvironmentVariableResolver;

import java.io.File;

import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;

/**
 * The Debugger tab of an MCU debug launch configuration
 */
public interface IMxUDebuggerTab {

	/**
	 * Update the default local OpenOCD script of the launch configuration (automated scripting mode)
	 * @param configuration
	 */
	void updateDefaultLocalOpenOcdScript(ILaunchConfigurationWorkingCopy configuration);

	/**
	 * Set the default attributes of an MCU project's launch configuration
	 * @param configuration
	 */
	void doSetDefaults(ILaunchConfigurationWorkingCopy configuration);

	AbstractLaunchConfigurationTab getAbstractLaunchConfigurationTab();

	/**
	 * Generator and interpreter are obtained per launch configuration, so each configuration can
	 * get its own.
	 */
	IMxUOpenOCDScriptGenerator getOpenOCDScriptGenerator(ILaunchConfiguration configuration);

	IMxUOpenOCDEnvironmentVariableResolver getOpenOCDEnvironmentVariableResolver();

	/**
	 * The interpreter is bound to the script file it reads.
	 */
	IMxUOpenOCDScriptInterpreter getOpenOCDScriptInterpreter(ILaunchConfiguration configuration, File openOCDScriptFile);
}

package fr.ac6.mcu.debug.openocd.engine.interpreter;

import java.io.IOException;

import org.eclipse.core.runtime.CoreException;

import tcl.lang.TclException;

/**
 * Interpreter of an OpenOCD script, reporting the options it sets
 */
public interface IMxUOpenOCDScriptInterpreter {

	/**
	 * Interpret the script
	 * @throws TclException if the script holds a command that can't be interpreted
	 * @throws IOException if the script can't be read
	 * @throws CoreException
	 */
	void run() throws TclException, IOException, CoreException;

	/**
	 * @return whether the interpreted script reaches the probe through the ST-Link server (shareable device)
	 */
	boolean isShareableDeviceEnabled();
}

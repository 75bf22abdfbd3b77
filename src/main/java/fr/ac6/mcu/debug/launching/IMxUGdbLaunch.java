/*
 * Launch contract that wraps a CDT GdbLaunch and its DSF session. It sets up the debug-services
 * factory, control, source locator and the GDB CLI and OpenOCD processes. It also supplies the
 * OpenOCD command generator and environment-variable resolver that a launch uses.
 */
package fr.ac6.mcu.debug.launching;

import fr.ac6.mcu.debug.openocd.engine.generator.IMxUOpenOCDCmdGenerator;
import fr.ac6.mcu.debug.openocd.variables.IMxUOpenOCDEnvironmentVariableResolver;

import java.io.File;

import org.eclipse.cdt.dsf.debug.service.IDsfDebugServicesFactory;
import org.eclipse.cdt.dsf.gdb.launching.GdbLaunch;
import org.eclipse.cdt.dsf.service.DsfSession;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.core.model.ISourceLocator;

public interface IMxUGdbLaunch {
	void setServiceFactory(IDsfDebugServicesFactory factory);
	DsfSession getSession();
	GdbLaunch getGDBLaunch();
	void initializeControl() throws CoreException;
	void addCLIProcess(String port) throws CoreException;
	/**
	 * Returns the created OpenOCD process so the caller can keep a reference to it, unlike the CLI
	 * process.
	 */
	IProcess addOpenOCDProcess(ILaunchConfiguration configuration, String port) throws CoreException;
	void initialize() throws DebugException;
	void setSourceLocator(ISourceLocator sourceLocator);
	/**
	 * The generator is built per configuration and working directory.
	 */
	IMxUOpenOCDCmdGenerator getOpenOCDCmdGenerator(ILaunchConfiguration configuration, File workingDir);
	IMxUOpenOCDEnvironmentVariableResolver getOpenOCDEnvironmentVariableResolver();
}

/*
 * Stand-in for Eclipse CDT (not served by any registry here): only the members this plug-in calls.
 */
package org.eclipse.cdt.managedbuilder.core;

/**
 * The build configurations of a project
 */
public interface IManagedProject {
	IConfiguration getConfiguration(String id);

	IConfiguration[] getConfigurations();
}

/*
 * Stand-in for Eclipse CDT (not served by any registry here): only the members this plug-in calls.
 */
package org.eclipse.cdt.managedbuilder.core;

/**
 * The build information of a project
 */
public interface IManagedBuildInfo {
	IManagedProject getManagedProject();

	IConfiguration getDefaultConfiguration();
}

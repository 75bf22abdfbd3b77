/*
 * Stand-in for Eclipse CDT (not served by any registry here): only the members this plug-in calls.
 */
package org.eclipse.cdt.managedbuilder.core;

/**
 * A build configuration of a managed project
 */
public interface IConfiguration {
	String getId();

	IToolChain getToolChain();
}

/*
 * Stand-in for Eclipse CDT (not served by any registry here): only the members this plug-in calls.
 */
package org.eclipse.cdt.managedbuilder.core;

/**
 * The tool chain of a build configuration
 */
public interface IToolChain {
	String getBaseId();

	/**
	 * @param id
	 * @return the option whose super class is id, or null when the tool chain has none
	 */
	IOption getOptionBySuperClassId(String id);
}

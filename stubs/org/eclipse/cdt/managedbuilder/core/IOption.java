/*
 * Stand-in for Eclipse CDT (not served by any registry here): only the members this plug-in calls.
 */
package org.eclipse.cdt.managedbuilder.core;

/**
 * A setting of a tool chain
 */
public interface IOption {
	Object getValue();
}

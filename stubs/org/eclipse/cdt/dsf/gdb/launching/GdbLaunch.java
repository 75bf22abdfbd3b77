/*
 * Stand-in for Eclipse CDT (not served by any registry here): only the members this plug-in calls.
 */
package org.eclipse.cdt.dsf.gdb.launching;

public class GdbLaunch {
}

package fr.ac6.mcu.debug.example;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfigurationListener;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;

/**
 * Stand-in for the part of Eclipse that hands the plug-in a project, a launch configuration and the
 * debug plug-in's launch manager (Eclipse itself can't run here). Each answers the members the plug-in calls.
 */
public class EclipsePart {

	/**
	 * @param dir the project's folder
	 * @return a project: its name, location, existence and the natures that dir/.project names
	 */
	public static IProject project(File dir) {
		// One handler serves every IProject method. Members it doesn't list throw
		// UnsupportedOperationException, so any call the plug-in adds shows up at once.
		return (IProject) Proxy.newProxyInstance(EclipsePart.class.getClassLoader(), new Class<?>[] { IProject.class }, (proxy, method, args) -> {
			switch (method.getName()) {
			case "getName":
				return dir.getName();
			case "getLocation":
				return Path.fromOSString(dir.getAbsolutePath());
			case "exists":
				return dir.isDirectory();
			case "hasNature":
				File description = new File(dir, ".project");
				// Reads .project on every call and matches the exact text <nature>id</nature>, so
				// a nature element with spaces inside it is not found.
				return description.isFile() && Files.readString(description.toPath()).contains("<nature>" + args[0] + "</nature>");
			case "refreshLocal":
				return null;
			case "equals":
				// Identity equality: two proxies for the same folder are unequal, although they
				// share a hash code.
				return proxy == args[0];
			case "hashCode":
				return dir.hashCode();
			case "toString":
				return "P/" + dir.getName();
			default:
				throw new UnsupportedOperationException(method.getName());
			}
		});
	}

	/**
	 * @param name
	 * @param project the configuration's mapped resource
	 * @return a launch configuration working copy keeping its attributes in a map
	 */
	public static ILaunchConfigurationWorkingCopy configuration(String name, IProject project) {
		Map<String, Object> attributes = new HashMap<String, Object>();
		// A one-element array, because the lambda can't assign a local variable yet rename must
		// change the name.
		String[] currentName = { name };
		return (ILaunchConfigurationWorkingCopy) Proxy.newProxyInstance(EclipsePart.class.getClassLoader(), new Class<?>[] { ILaunchConfigurationWorkingCopy.class }, (proxy, method, args) -> {
			switch (method.getName()) {
			case "getName":
				return currentName[0];
			case "rename":
				currentName[0] = (String) args[0];
				return null;
			case "getAttribute":
				// Every getAttribute overload lands here. args[1] is the caller's default, and a
				// stored value is returned as is, whatever its type.
				return attributes.getOrDefault(args[0], args[1]);
			case "setAttribute":
				attributes.put((String) args[0], args[1]);
				return null;
			case "getAttributes":
				// A copy, so callers can't change the stored attributes through it.
				return new HashMap<String, Object>(attributes);
			case "getMappedResources":
				// Always a one-element array; a null project yields a null entry, which the
				// getProject instanceof test skips.
				return new IResource[] { project };
			case "getOriginal":
			case "getParent":
				// This working copy has no saved original and no parent copy.
				return null;
			case "equals":
				return proxy == args[0];
			case "hashCode":
				return System.identityHashCode(proxy);
			case "toString":
				return currentName[0];
			default:
				throw new UnsupportedOperationException(method.getName());
			}
		});
	}

	/**
	 * Install a debug plug-in whose launch manager keeps the launch configuration listeners it is given
	 * @return the listeners
	 */
	public static List<ILaunchConfigurationListener> startDebugPlugin() {
		List<ILaunchConfigurationListener> listeners = new ArrayList<ILaunchConfigurationListener>();
		ILaunchManager launchManager = (ILaunchManager) Proxy.newProxyInstance(EclipsePart.class.getClassLoader(), new Class<?>[] { ILaunchManager.class }, (proxy, method, args) -> {
			switch (method.getName()) {
			case "addLaunchConfigurationListener":
				listeners.add((ILaunchConfigurationListener) args[0]);
				return null;
			case "removeLaunchConfigurationListener":
				listeners.remove(args[0]);
				return null;
			default:
				throw new UnsupportedOperationException(method.getName());
			}
		});
		// Creating the DebugPlugin makes it DebugPlugin.getDefault(), so the object needn't be
		// kept.
		new DebugPlugin() {
			@Override
			public ILaunchManager getLaunchManager() {
				return launchManager;
			}
		};
		return listeners;
	}
}

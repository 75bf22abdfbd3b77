/*
 * Runs the Debugger tab outside Eclipse, or dumps an SVD device, depending on the two command-line
 * arguments. For the tab, EclipsePart supplies the debug plug-in, a project read from the folder
 * and an in-memory configuration. createDebuggerTab builds the tab, and closing the shell makes
 * the tab apply its widgets, then prints the attributes.
 */
package fr.ac6.mcu.debug.example;

import fr.ac6.mcu.debug.MCUDebugResources;
import fr.ac6.mcu.debug.svd.core.Device;
import fr.ac6.mcu.debug.ui.MCUDebuggerTab;
import fr.ac6.mcu.ide.core.svd.IPeripheralType;
import fr.ac6.mcu.ide.core.svd.IRegisterType;

import java.io.File;
import java.util.TreeMap;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Plays Eclipse's part for the plug-in: opens the Debugger tab on a project's launch configuration,
 * or prints the device that an SVD file describes.
 * <pre>
 * DebuggerTabExample PROJECT_DIR CONFIG_NAME
 * DebuggerTabExample --svd FILE_NAME
 * </pre>
 */
public class DebuggerTabExample {

	public static void main(String[] args) throws Exception {
		// The "--svd" test comes first, so "--svd x.svd" is never read as a project folder named
		// "--svd".
		if (args.length == 2 && args[0].equals("--svd")) {
			printDevice(MCUDebugResources.loadCMSISDevice(args[1], null));
		} else if (args.length == 2) {
			openDebuggerTab(new File(args[0]), args[1]);
		} else {
			System.err.println("Usage: DebuggerTabExample PROJECT_DIR CONFIG_NAME | --svd FILE_NAME");
			System.exit(2);
		}
	}

	private static void openDebuggerTab(File projectDir, String configurationName) throws Exception {
		// Comes before the tab is built so that DebugPlugin.getDefault() already returns the
		// plug-in whose launch manager records listeners.
		EclipsePart.startDebugPlugin();
		// The canonical file gives the project its real folder name: with "." as argument, the
		// project is named after the current folder rather than ".".
		ILaunchConfigurationWorkingCopy configuration = EclipsePart.configuration(configurationName, EclipsePart.project(projectDir.getCanonicalFile()));
		Display display = new Display();
		Shell shell = new Shell(display);
		shell.setText("Debug Configurations - " + configurationName);
		shell.setLayout(new FillLayout());
		MCUDebuggerTab tab = createDebuggerTab(shell, configuration);
		shell.addListener(SWT.Close, event -> {
			// The close listener runs while the tab's widgets still exist; validity is read before
			// performApply copies them into the attributes.
			boolean valid = tab.isValid(configuration);
			tab.performApply(configuration);
			System.out.println("Valid: " + valid + ", error message: " + tab.getErrorMessage());
			try {
				// The TreeMap sorts the copied attributes so they print in key order.
				new TreeMap<String, Object>(configuration.getAttributes()).forEach((key, value) -> System.out.println(key + " = " + value));
			} catch (CoreException e) {
				e.printStackTrace();
			}
		});
		shell.setSize(900, 800);
		shell.open();
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		display.dispose();
	}

	/**
	 * Create the Debugger tab in a scrolled composite of the shell, as Eclipse's launch dialog does, and hand it the configuration
	 * @param shell
	 * @param configuration
	 * @return the tab
	 */
	public static MCUDebuggerTab createDebuggerTab(Shell shell, ILaunchConfigurationWorkingCopy configuration) {
		ScrolledComposite scrolledComposite = new ScrolledComposite(shell, SWT.V_SCROLL | SWT.H_SCROLL);
		MCUDebuggerTab tab = new MCUDebuggerTab();
		// Defaults are written first, the controls are built next, and initializeFrom runs last so
		// it can fill widgets that exist.
		tab.setDefaults(configuration);
		tab.createControl(scrolledComposite);
		scrolledComposite.setContent(tab.getControl());
		scrolledComposite.setExpandHorizontal(true);
		scrolledComposite.setExpandVertical(true);
		// The minimum size is the tab's natural size, so the composite scrolls instead of
		// squeezing the tab when the shell is smaller.
		scrolledComposite.setMinSize(tab.getControl().computeSize(SWT.DEFAULT, SWT.DEFAULT));
		tab.initializeFrom(configuration);
		return tab;
	}

	private static void printDevice(Device device) {
		// A null device prints "null" before returning.
		System.out.print(device);
		if (device == null) {
			return;
		}
		for (IPeripheralType peripheral : device.getListPeripherals()) {
			// Each peripheral line shows the group found by its group name; registers are indented
			// two spaces and their fields four.
			System.out.println(peripheral + " - " + device.getPeriphGroup(peripheral.getGroupName()));
			for (IRegisterType register : peripheral.getListRegisters()) {
				System.out.println("  " + register);
				register.getListFields().forEach(field -> System.out.println("    " + field));
			}
		}
	}
}

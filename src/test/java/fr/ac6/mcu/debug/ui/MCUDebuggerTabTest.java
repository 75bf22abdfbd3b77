/*
 * Drives MCUDebuggerTab on a real SWT shell against a temporary MCU project whose .project and
 * .cproject files the test writes itself. Before each test it starts the debug plugin part, keeps
 * its launch configuration listeners, puts error dialogs into automated mode and makes a fresh
 * shell, which is disposed after the test. Tests reach the tab's private widgets by reflection,
 * set their text or fire Selection events on them. They then read back the configuration
 * attributes, error messages or script files the tab produced. Tests that start the ST-Link server
 * stop it in a finally block.
 */
package fr.ac6.mcu.debug.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.ac6.mcu.debug.MCUDebugPlugin;
import fr.ac6.mcu.debug.example.DebuggerTabExample;
import fr.ac6.mcu.debug.example.EclipsePart;
import fr.ac6.mcu.debug.stlinkclient.STLinkServerStandIn;
import fr.ac6.mcu.debug.stlinkclient.ui.tableviewer.ManagerSTLinkCheckboxTableViewer;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.eclipse.debug.core.ILaunchConfigurationListener;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MCUDebuggerTabTest {

	@TempDir
	Path dir;

	private List<ILaunchConfigurationListener> listeners;
	private Shell shell;
	private MCUDebuggerTab tab;
	private ILaunchConfigurationWorkingCopy configuration;

	@BeforeEach
	void startEclipsePart() {
		// Automated mode keeps ErrorDialog from opening a blocking dialog, which would stall the
		// run with nobody there to close it.
		ErrorDialog.AUTOMATED_MODE = true;
		// The listeners are kept so a test can deliver launchConfigurationRemoved to them itself.
		listeners = EclipsePart.startDebugPlugin();
		shell = new Shell(Display.getDefault());
	}

	@AfterEach
	void closeShell() {
		shell.dispose();
	}

	/** An MCU project whose build configuration has these tool chain options, and its launch configuration "Debug" */
	private ILaunchConfigurationWorkingCopy mcuProjectConfiguration(String... options) throws Exception {
		Files.writeString(dir.resolve(".project"), "<natures><nature>" + MCUDebugPlugin.MCU_PROJECT_NATURE + "</nature></natures>");
		StringBuilder toolChain = new StringBuilder("<cproject><storageModule moduleId=\"cdtBuildSystem\"><configuration id=\"debug\">"
				+ "<toolChain superClass=\"fr.ac6.managedbuild.toolchain.gnu.cross.exe.debug\">");
		// Options come as name and value pairs, so the loop steps by two, and an odd count throws
		// ArrayIndexOutOfBoundsException on options[i + 1]. For example, "mcu", "STM32F407VGTx"
		// writes an option whose superClass ends in cross.mcu with that value.
		for (int i = 0; i < options.length; i += 2) {
			toolChain.append("<option superClass=\"fr.ac6.managedbuild.option.gnu.cross." + options[i] + "\" value=\"" + options[i + 1] + "\"/>");
		}
		// There is a single build configuration with id debug, which the ManagedBuildManager stub
		// returns as the default because it is the first one.
		Files.writeString(dir.resolve(".cproject"), toolChain + "</toolChain></configuration></storageModule></cproject>");
		return EclipsePart.configuration("Debug", EclipsePart.project(dir.toFile()));
	}

	private void openDiscoveryProject() throws Exception {
		// With path /opt/st/bin and prefix arm-none-eabi-, the expected default gdb command is
		// /opt/st/bin/arm-none-eabi-gdb.
		configuration = mcuProjectConfiguration("prefix", "arm-none-eabi-", "path", "/opt/st/bin", "mcu", "STM32F407VGTx", "board", "STM32F4DISCOVERY");
		tab = DebuggerTabExample.createDebuggerTab(shell, configuration);
	}

	@SuppressWarnings("unchecked")
	private <T> T widget(String name) throws Exception {
		// getDeclaredField sees only fields declared on MCUDebuggerTab itself, so the names passed
		// here must match its private fields exactly, or NoSuchFieldException is thrown.
		Field field = MCUDebuggerTab.class.getDeclaredField(name);
		field.setAccessible(true);
		// The cast is unchecked, so a wrong type argument surfaces only as a ClassCastException
		// where the caller uses the result.
		return (T) field.get(tab);
	}

	private String attribute(String key) throws Exception {
		// Attributes that are missing read as "", so tests can assert the empty string for values
		// the tab left unset.
		return configuration.getAttribute(key, "");
	}

	@Test
	void defaultsGeneratedScriptAndApply() throws Exception {
		openDiscoveryProject();
		assertEquals("STM32F4DISCOVERY", attribute("DEBBUGER_BOARD_NAME"));
		assertEquals("STM32F407VGTx", attribute("DEBBUGER_MCU_NAME"));
		assertEquals("swd", attribute("fr.ac6.mcu.ide.DBG_INTERFACE"));
		assertEquals("stlink-v2", attribute("fr.ac6.mcu.ide.DBG_DEVICE"));
		assertEquals("/opt/st/bin/arm-none-eabi-gdb", attribute("org.eclipse.cdt.dsf.gdb.DEBUG_NAME"));
		assertEquals("${ProjDirPath}/Debug.cfg", attribute("fr.ac6.mcu.ide.OPENOCD_SCRIPT"));
		// The default script is written to the project folder under the configuration's name,
		// Debug.cfg, and stored in the configuration as a ${ProjDirPath} path.
		assertTrue(Files.readAllLines(dir.resolve("Debug.cfg")).contains("source [find target/stm32f4x.cfg]"));

		this.<Text>widget("portNumber").setText("4444");
		this.<Text>widget("openOCDCommand").setText("/usr/local/bin/openocd");
		assertTrue(tab.isValid(configuration));
		// Widget edits reach the configuration only through performApply; the port text "4444" is
		// then expected as the integer attribute 4444.
		tab.performApply(configuration);
		assertEquals(4444, configuration.getAttribute("org.eclipse.cdt.debug.gdbjtag.core.portNumber", 0));
		assertEquals("/usr/local/bin/openocd", attribute("fr.ac6.mcu.ide.OPENOCD_NAME"));
		assertEquals("/opt/st/bin/arm-none-eabi-gdb", attribute("org.eclipse.cdt.dsf.gdb.DEBUG_NAME"));
	}

	@Test
	void generatorOptionsShowOnTheFirstClickInALargerWindow() throws Exception {
		shell.setLayout(new FillLayout());
		openDiscoveryProject();
		// The shell is tall enough that the group would have room, so its zero height before the
		// click reflects its hidden state rather than a lack of space.
		shell.setSize(900, 2000);
		shell.open();
		Group generatorOptions = widget("generatorOptionGroup");
		assertEquals(0, generatorOptions.getSize().y);
		// notifyListeners runs the button's Selection listeners directly with no real click, and
		// the group must get a height on this first event.
		this.<Button>widget("generatorShowOptionGroupBtn").notifyListeners(SWT.Selection, new Event());
		assertTrue(generatorOptions.getSize().y > 0);
	}

	@Test
	void refusesNonNumericPortAndEmptyCommands() throws Exception {
		openDiscoveryProject();
		this.<Text>widget("portNumber").setText("abc");
		assertFalse(tab.isValid(configuration));
		assertEquals(LaunchMessages.LaunchConfigurationDebuggerTab_OpenOcd_PortNumber_Text_Not_Valid, tab.getErrorMessage());
		// From here the port stays empty, and the expected messages show that an empty port is not
		// reported ahead of a missing gdb or OpenOCD command.
		this.<Text>widget("portNumber").setText("");
		this.<Text>widget("gdbCommand").setText("");
		assertFalse(tab.isValid(configuration));
		assertEquals(LaunchMessages.LaunchConfigurationDebuggerTab_Gdb_Command_Not_Specified, tab.getErrorMessage());
		this.<Text>widget("gdbCommand").setText("gdb");
		this.<Text>widget("openOCDCommand").setText("");
		assertFalse(tab.isValid(configuration));
		assertEquals(LaunchMessages.LaunchConfigurationDebuggerTab_OpenOcd_Command_Not_Specified, tab.getErrorMessage());
	}

	@Test
	void userProvidedScriptIsCheckedAndRead() throws Exception {
		openDiscoveryProject();
		this.<Button>widget("automatedScriptingModeBtn").setSelection(false);
		// setSelection fires no event by itself, so Selection is sent by hand to switch the tab to
		// a user-provided script.
		this.<Button>widget("automatedScriptingModeBtn").notifyListeners(SWT.Selection, new Event());
		Text scriptText = widget("configurationFileText");
		scriptText.setText(dir.resolve("missing.cfg").toString());
		// Setting the text alone is expected to validate the path, so a file that does not exist
		// gives the invalid-file message at once.
		assertEquals(LaunchMessages.LaunchConfigurationDebuggerTab_OpenOcdConfigurationScript_InvalidFile_Error_Msg, tab.getErrorMessage());
		assertFalse(tab.isValid(configuration));

		// The script selects the TCP backend through hla_stlink_backend tcp, which the tab is
		// expected to read as enabling the shareable device.
		Files.writeString(dir.resolve("board.cfg"), "source [find interface/stlink.cfg]\nhla_stlink_backend tcp\n");
		scriptText.setText(dir.resolve("board.cfg").toString());
		// A file inside the project is rewritten as a ${ProjDirPath} path as soon as it is
		// entered.
		assertEquals("${ProjDirPath}/board.cfg", scriptText.getText());
		assertTrue(this.<Button>widget("enableShareableDeviceOptionButton").getSelection());

		Files.writeString(dir.resolve("board.cfg"), "flash_everything\n");
		// The same path now holds an unknown command, so only the scan button makes the tab reread
		// it; the warning shows and the shareable option is cleared.
		this.<Button>widget("scanConfigurationScriptFileBtn").notifyListeners(SWT.Selection, new Event());
		assertTrue(this.<Composite>widget("nonInterpretableConfigurationScriptFileWarningComposite").getVisible());
		assertFalse(this.<Button>widget("enableShareableDeviceOptionButton").getSelection());
	}

	@Test
	void shareableDeviceListsTheServerProbesAndStoresTheCheckedOne() throws Exception {
		// The server must be running before the tab is created so that the probe table can list
		// SN1 and SN2.
		Process server = STLinkServerStandIn.start("SN1", "SN2");
		try {
			openDiscoveryProject();
			Button shareable = widget("enableShareableDeviceOptionButton");
			assertTrue(shareable.isEnabled());
			shareable.setSelection(true);
			shareable.notifyListeners(SWT.Selection, new Event());
			CheckboxTableViewer probes = this.<ManagerSTLinkCheckboxTableViewer>widget("managerStlinkTableViewer").getSTlinkTableViewer();
			assertEquals(2, probes.getTable().getItemCount());
			// With the shareable device on and no probe checked, the tab must refuse the
			// configuration.
			assertFalse(tab.isValid(configuration));
			assertEquals(LaunchMessages.LaunchConfigurationDebuggerTab_STLinkClient_No_STLink_Selected_Text, tab.getErrorMessage());
			// Index 1 is SN2 when the table keeps the server's order, and it is the serial that
			// performApply is expected to store.
			probes.setChecked(probes.getElementAt(1), true);
			assertTrue(tab.isValid(configuration));
			tab.performApply(configuration);
			assertEquals("SN2", attribute("fr.ac6.mcu.debug.launch.debuggerTab.STLINK"));
		} finally {
			server.destroy();
			server.waitFor();
		}

		// Loaded into a new tab before any layout, with the server stopped, the shareable option comes back
		tab = new MCUDebuggerTab();
		// Assigning tab points widget() at this new tab's fields, which createControl must fill
		// before initializeFrom can set them.
		tab.createControl(new ScrolledComposite(shell, SWT.V_SCROLL));
		tab.initializeFrom(configuration);
		assertTrue(this.<Button>widget("enableShareableDeviceOptionButton").getSelection());
	}

	@Test
	void changingTheScriptOfALegacyConfigurationClearsTheLegacyFlag() throws Exception {
		openDiscoveryProject();
		ILaunchConfigurationWorkingCopy original = EclipsePart.configuration("Debug", null);
		// The original keeps the tab's script choice, so only the script path, legacy.cfg, differs
		// from the working copy.
		original.setAttribute("fr.ac6.mcu.ide.OPENOCD_SCRIPT_CHOICE", attribute("fr.ac6.mcu.ide.OPENOCD_SCRIPT_CHOICE"));
		original.setAttribute("fr.ac6.mcu.ide.OPENOCD_SCRIPT", "${ProjDirPath}/legacy.cfg");
		configuration.setAttribute("fr.ac6.mcu.ide.OPENOCD_SCRIPT_IS_LEGACY", "true");
		ILaunchConfigurationWorkingCopy workingCopy = (ILaunchConfigurationWorkingCopy) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { ILaunchConfigurationWorkingCopy.class },
				(proxy, method, args) -> method.getName().equals("getOriginal") ? original : method.invoke(configuration, args));
		tab.performApply(workingCopy);
		assertEquals("false", attribute("fr.ac6.mcu.ide.OPENOCD_SCRIPT_IS_LEGACY"));
	}

	@Test
	void renamingRegeneratesAndRemovingDeletesTheGeneratedScript() throws Exception {
		openDiscoveryProject();
		configuration.rename("Release");
		// After the rename, updateDefaultLocalOpenOcdScript is called directly to write the script
		// under the new name Release.cfg.
		tab.updateDefaultLocalOpenOcdScript(configuration);
		assertTrue(Files.exists(dir.resolve("Release.cfg")));
		// The removal is sent to every listener the plugin registered, and the generated
		// Release.cfg must be gone afterwards.
		listeners.forEach(listener -> listener.launchConfigurationRemoved(configuration));
		assertFalse(Files.exists(dir.resolve("Release.cfg")));
	}

	@Test
	void genericBoardForAnMcuOnlyConfiguration() throws Exception {
		// This .cproject has an empty path and no board option; only the MCU name is given, and
		// the test expects some board, without naming it.
		configuration = mcuProjectConfiguration("prefix", "arm-none-eabi-", "path", "", "mcu", "STM32F103RBTx");
		// setDefaults is called on a tab that has no control or shell.
		new MCUDebuggerTab().setDefaults(configuration);
		assertEquals("STM32F103RBTx", attribute("DEBBUGER_MCU_NAME"));
		assertEquals("swd", attribute("fr.ac6.mcu.ide.DBG_INTERFACE"));
		assertFalse(attribute("DEBBUGER_BOARD_NAME").isEmpty());

		// For an MCU name the tab knows no board for, both the board name and the default script
		// path stay empty.
		configuration = mcuProjectConfiguration("prefix", "arm-none-eabi-", "path", "", "mcu", "STM32F999ZZTx");
		new MCUDebuggerTab().setDefaults(configuration);
		assertEquals("", attribute("DEBBUGER_BOARD_NAME"));
		assertEquals("", attribute("fr.ac6.mcu.ide.OPENOCD_SCRIPT"));
	}
}

/*
 * Checks the OpenOCD script that MCUOpenOCDScriptGenerator writes for a launch configuration of an
 * MCU project targeting an STM32F407VGTx on an STM32F4DISCOVERY board. Each test builds the
 * configuration inside a temporary project. After each attribute change it regenerates the script
 * and reads the written file back as lines, so the assertions match whole lines rather than
 * substrings. One test feeds the file to the script interpreter to see whether the
 * shareable-device setting carries through. The other test steps through the JTAG interface and
 * the reset modes.
 */
package fr.ac6.mcu.debug.openocd.engine.generator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.ac6.mcu.debug.MCUDebugPlugin;
import fr.ac6.mcu.debug.example.EclipsePart;
import fr.ac6.mcu.debug.openocd.IOPENOCDLaunchConfigurationConstants.ResetMode;
import fr.ac6.mcu.debug.openocd.engine.interpreter.IMxUOpenOCDScriptInterpreter;
import fr.ac6.mcu.debug.openocd.engine.interpreter.MCUOpenOCDScriptInterpreter;
import fr.ac6.mcu.debug.ui.MCUDebuggerTab;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MCUOpenOCDScriptGeneratorTest {

	@TempDir
	File dir;

	private ILaunchConfigurationWorkingCopy configuration() throws Exception {
		// The .project file holds only the MCU nature marker, so the temporary folder counts as an
		// MCU project before the configuration is made from it.
		Files.writeString(new File(dir, ".project").toPath(), "<nature>" + MCUDebugPlugin.MCU_PROJECT_NATURE + "</nature>");
		ILaunchConfigurationWorkingCopy configuration = EclipsePart.configuration("app Debug", EclipsePart.project(dir));
		// Defaults are applied first and the MCU and board names are then overwritten, so the
		// generated script follows these two values and no tool chain settings.
		new MCUDebuggerTab().doSetDefaults(configuration);
		configuration.setAttribute("DEBBUGER_MCU_NAME", "STM32F407VGTx");
		configuration.setAttribute("DEBBUGER_BOARD_NAME", "STM32F4DISCOVERY");
		return configuration;
	}

	private static List<String> generate(ILaunchConfiguration configuration) throws Exception {
		new MCUOpenOCDScriptGenerator(configuration).generate();
		return Files.readAllLines(IMxUOpenOCDScriptGenerator.getLocalScriptFile(configuration).toPath());
	}

	@Test
	void generatedScriptIsInterpretedWithTheShareableDeviceAllowed() throws Exception {
		ILaunchConfigurationWorkingCopy configuration = configuration();
		for (boolean shareable : new boolean[] { false, true }) {
			// The attribute is stored as the string "false" or "true", not as a boolean attribute.
			configuration.setAttribute("fr.ac6.mcu.ide.DBG_DEVICE_SHAREABLE_ALLOWED", Boolean.toString(shareable));
			assertTrue(generate(configuration).containsAll(List.of("transport select hla_swd", "set CLOCK_FREQ 4000",
					"set CONNECT_UNDER_RESET 0", "gdb_port 3333", "source [find target/stm32f4x.cfg]")));
			// The interpreter reads app Debug.cfg in dir, the file generated for the configuration
			// named "app Debug", with legacy mode off.
			IMxUOpenOCDScriptInterpreter interpreter = new MCUOpenOCDScriptInterpreter(configuration, new File(dir, "app Debug.cfg"), false);
			interpreter.run();
			assertEquals(shareable, interpreter.isShareableDeviceEnabled());
		}
	}

	@Test
	void jtagAndOtherResetModes() throws Exception {
		ILaunchConfigurationWorkingCopy configuration = configuration();
		configuration.setAttribute("fr.ac6.mcu.ide.DBG_INTERFACE", "jtag");
		// The expected line turns this "562.0" into set CLOCK_FREQ 562, an integer with no decimal
		// part.
		configuration.setAttribute("fr.ac6.mcu.ide.DBG_INTERFACE_FREQUENCY", "562.0");
		configuration.setAttribute("fr.ac6.mcu.ide.DBG_RESET_MODE", ResetMode.HARDWARE_RESET.getConfigurationAttributeKey());
		assertTrue(generate(configuration).containsAll(List.of("transport select hla_jtag", "set CLOCK_FREQ 562",
				"reset_config srst_only srst_nogate connect_assert_srst", "set CONNECT_UNDER_RESET 1")));
		configuration.setAttribute("fr.ac6.mcu.ide.DBG_RESET_MODE", ResetMode.CORE_RESET.getConfigurationAttributeKey());
		assertTrue(generate(configuration).containsAll(List.of("reset_config none", "set CORE_RESET 1")));
		configuration.setAttribute("fr.ac6.mcu.ide.DBG_RESET_MODE", ResetMode.NONE.getConfigurationAttributeKey());
		List<String> lines = generate(configuration);
		// With no reset mode, no line may contain _RESET, which rules out both CONNECT_UNDER_RESET
		// and CORE_RESET lines.
		assertTrue(lines.contains("reset_config none") && lines.stream().noneMatch(line -> line.contains("_RESET")));
	}
}

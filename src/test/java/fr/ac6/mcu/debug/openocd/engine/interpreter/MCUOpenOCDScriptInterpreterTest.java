/*
 * Runs MCUOpenOCDScriptInterpreter with no launch configuration over small scripts written to a
 * temporary user.cfg, to check which commands it accepts. The legacy flag decides whether old
 * hla-style interface commands are accepted, commands it does not know raise TclException, and a
 * missing file raises IOException.
 */
package fr.ac6.mcu.debug.openocd.engine.interpreter;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import tcl.lang.TclException;

class MCUOpenOCDScriptInterpreterTest {

	/**
	 * An old-style ST-Link setup made of hla commands; it must fail in normal mode and run without
	 * error in legacy mode.
	 */
	private static final String LEGACY_SCRIPT = "interface hla\nhla_layout stlink\nhla_device_desc \"ST-LINK/V2-1\"\nhla_vid_pid 0x0483 0x374b\n";

	@TempDir
	File dir;

	private IMxUOpenOCDScriptInterpreter run(String script, boolean isLegacy) throws Exception {
		File file = new File(dir, "user.cfg");
		Files.writeString(file.toPath(), script);
		IMxUOpenOCDScriptInterpreter interpreter = new MCUOpenOCDScriptInterpreter(null, file, isLegacy);
		interpreter.run();
		return interpreter;
	}

	@Test
	void stLinkBackendTcpEnablesTheShareableDevice() throws Exception {
		assertTrue(run("source [find interface/stlink.cfg]\nst-link backend tcp\nadapter speed 1800\n", false).isShareableDeviceEnabled());
	}

	@Test
	void commandsUnknownHereAreNotInterpretable() throws Exception {
		assertThrows(TclException.class, () -> run("init\n", false));
		assertThrows(TclException.class, () -> run(LEGACY_SCRIPT, false));
		// No assertion here: this step passes as long as the legacy run throws nothing.
		run(LEGACY_SCRIPT, true);
	}

	@Test
	void missingScriptIsUnreadable() {
		assertThrows(IOException.class, () -> new MCUOpenOCDScriptInterpreter(null, new File(dir, "none.cfg"), false).run());
	}
}

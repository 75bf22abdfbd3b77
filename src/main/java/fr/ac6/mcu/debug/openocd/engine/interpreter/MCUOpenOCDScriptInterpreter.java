package fr.ac6.mcu.debug.openocd.engine.interpreter;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.eclipse.debug.core.ILaunchConfiguration;

import tcl.lang.Command;
import tcl.lang.Interp;
import tcl.lang.TclException;
import tcl.lang.TclObject;

/**
 * Interprets an OpenOCD script in a Tcl interpreter knowing OpenOCD's configuration commands.
 * The scripts of OpenOCD's own tree (source [find ...]) are not read.
 */
public class MCUOpenOCDScriptInterpreter implements IMxUOpenOCDScriptInterpreter {

	/** The configuration commands whose settings don't matter here */
	private static final String[] IGNORED_COMMANDS = { "source", "transport", "adapter", "adapter_khz", "reset_config", "gdb_port", "hla_serial" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$

	/** The commands that scripts of older versions used to set the probe up */
	private static final String[] IGNORED_LEGACY_COMMANDS = { "interface", "hla_layout", "hla_device_desc", "hla_vid_pid" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	private final File script;
	private final boolean isLegacy;
	private boolean isShareableDeviceEnabled;

	/**
	 * @param configuration the launch configuration of the script
	 * @param script
	 * @param isLegacy whether the script was written for an older version
	 */
	public MCUOpenOCDScriptInterpreter(ILaunchConfiguration configuration, File script, boolean isLegacy) {
		this.script = script;
		this.isLegacy = isLegacy;
	}

	@Override
	public void run() throws TclException, IOException {
		String text = new String(Files.readAllBytes(script.toPath()));
		Interp interp = new Interp();
		try {
			// Every listed command becomes a no-op, so eval doesn't fail on it as an unknown
			// command.
			Command ignored = (i, argv) -> {
			};
			for (String name : IGNORED_COMMANDS) {
				interp.createCommand(name, ignored);
			}
			// Legacy commands are accepted only for legacy scripts; in others they raise a
			// TclException.
			if (isLegacy) {
				for (String name : IGNORED_LEGACY_COMMANDS) {
					interp.createCommand(name, ignored);
				}
			}
			// find returns its last argument, so "source [find x]" becomes "source x", which is a
			// no-op: OpenOCD's own tree is never read.
			interp.createCommand("find", (i, argv) -> i.setResult(argv[argv.length - 1])); //$NON-NLS-1$
			interp.createCommand("hla_stlink_backend", (i, argv) -> setBackend(argv, 1)); //$NON-NLS-1$
			interp.createCommand("st-link", (i, argv) -> { //$NON-NLS-1$
				if (argv.length > 1 && argv[1].toString().equals("backend")) { //$NON-NLS-1$
					setBackend(argv, 2);
				}
			});
			interp.eval(text);
		} finally {
			// Disposed even when eval throws.
			interp.dispose();
		}
	}

	/**
	 * The ST-Link backend is set by argv[index]: tcp reaches the probe through the ST-Link server
	 */
	private void setBackend(TclObject[] argv, int index) {
		// argv[0] is the command name, hence index 1 for "hla_stlink_backend tcp" and 2 for
		// "st-link backend tcp". The last backend command wins, so a later non-tcp one clears the
		// flag.
		isShareableDeviceEnabled = argv.length > index && argv[index].toString().equals("tcp"); //$NON-NLS-1$
	}

	@Override
	public boolean isShareableDeviceEnabled() {
		return isShareableDeviceEnabled;
	}
}

package fr.ac6.mcu.debug.openocd;

import fr.ac6.mcu.debug.openocd.setup.MCUDebugOpenOCDCommonSetupManager.OpenOCDScriptingMode;
import fr.ac6.mcu.ide.core.ITargetPart.DebugDevice;
import fr.ac6.mcu.ide.core.ITargetPart.DebugInterface;

/**
 * Default values of the OpenOCD launch configuration attributes
 */
public interface IOPENOCDLaunchConfigurationConstants {

	String defaultGdbCommand = "arm-none-eabi-gdb"; //$NON-NLS-1$
	String defaultOpenOcdCommand = "openocd"; //$NON-NLS-1$

	String DEFAULT_OPENOCD_INTERFACE = DebugInterface.SWD.getXmlKey();
	/**
	 * Kept as text: the SWD maximum frequency's toString().
	 */
	String DEFAULT_OPENOCD_INTERFACE_FREQUENCY = DebugInterface.SWD.getMaxSupportedFrequency().toString();
	String DEFAULT_OPENOCD_DEVICE = DebugDevice.STLINK_V2_1.getXmlKey();
	String DEFAULT_OPENOCD_SCRIPTING_MODE = OpenOCDScriptingMode.AUTOMATED_BUILD.getConfigurationAttributeKey();
	/**
	 * Boolean defaults are stored as the strings "true" and "false".
	 */
	String DEFAULT_OPENOCD_SCRIPT_IS_LEGACY = "false"; //$NON-NLS-1$
	String DEFAULT_OPENOCD_DEVICE_SHAREABLE_ALLOWED = "false"; //$NON-NLS-1$
	String DEFAULT_OPENOCD_LOW_POWER_MODE_ALLOWED = "true"; //$NON-NLS-1$
	String DEFAULT_OPENOCD_STOP_WATCHDOG_WHEN_HALTED_ALLOWED = "true"; //$NON-NLS-1$

	/**
	 * Reset modes of the debugged target, with the OpenOCD script lines that set them up
	 */
	public enum ResetMode {
		/**
		 * Each mode's script lines are written as given. NONE emits only "reset_config none", and
		 * of the rest only CORE_RESET sets CORE_RESET instead of CONNECT_UNDER_RESET.
		 */
		SOFTWARE_SYSTEM_RESET("Software system reset", "software_system_reset", //$NON-NLS-1$ //$NON-NLS-2$
				"reset_config none", "set CONNECT_UNDER_RESET 0"), //$NON-NLS-1$ //$NON-NLS-2$
		HARDWARE_RESET("Hardware reset", "hardware_reset", //$NON-NLS-1$ //$NON-NLS-2$
				"reset_config srst_only srst_nogate connect_assert_srst", "set CONNECT_UNDER_RESET 1"), //$NON-NLS-1$ //$NON-NLS-2$
		CORE_RESET("Core reset", "core_reset", //$NON-NLS-1$ //$NON-NLS-2$
				"reset_config none", "set CORE_RESET 1"), //$NON-NLS-1$ //$NON-NLS-2$
		NONE("None", "none", //$NON-NLS-1$ //$NON-NLS-2$
				"reset_config none"); //$NON-NLS-1$

		private final String decorationLabel;
		/**
		 * Matched exactly against attribute values; renaming a key makes values holding the old
		 * key resolve to null.
		 */
		private final String configurationAttributeKey;
		private final String[] scriptLines;

		private ResetMode(String decorationLabel, String configurationAttributeKey, String... scriptLines) {
			this.decorationLabel = decorationLabel;
			this.configurationAttributeKey = configurationAttributeKey;
			this.scriptLines = scriptLines;
		}

		public String getDecorationLabel() {
			return decorationLabel;
		}

		public String getConfigurationAttributeKey() {
			return configurationAttributeKey;
		}

		/**
		 * @return the OpenOCD script lines configuring this reset mode
		 */
		public String[] getScriptLines() {
			// The enum's own array is returned, not a copy, so callers must not modify it.
			return scriptLines;
		}

		/**
		 * @param key
		 * @return the reset mode of this launch configuration attribute value, or null if there is none
		 */
		public static ResetMode fromConfigurationAttributeKey(String key) {
			// A null or unknown key gives null, since equals(null) is false.
			for (ResetMode mode : values()) {
				if (mode.configurationAttributeKey.equals(key)) {
					return mode;
				}
			}
			return null;
		}

		/**
		 * @return the reset mode of a new launch configuration
		 */
		public static ResetMode getDefault() {
			// Also the mode that SOFTWARE_SYSTEM_RESET's lines set up for new configurations.
			return SOFTWARE_SYSTEM_RESET;
		}
	}
}

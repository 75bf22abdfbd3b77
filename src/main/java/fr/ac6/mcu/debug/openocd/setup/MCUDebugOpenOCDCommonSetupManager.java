package fr.ac6.mcu.debug.openocd.setup;

/**
 * OpenOCD setup of a launch configuration whose debug device is an ST-Link probe
 */
public class MCUDebugOpenOCDCommonSetupManager {

	/**
	 * How the OpenOCD script of a launch configuration is obtained
	 */
	public enum OpenOCDScriptingMode {
		/** Generated from the launch configuration's options */
		AUTOMATED_BUILD("automated_build"), //$NON-NLS-1$
		/** Provided by the user */
		END_USER_PROVIDED("end_user_provided"); //$NON-NLS-1$

		private final String configurationAttributeKey;

		private OpenOCDScriptingMode(String configurationAttributeKey) {
			// Matched exactly against the launch configuration attribute value; renaming a key
			// makes configurations holding the old one resolve to null.
			this.configurationAttributeKey = configurationAttributeKey;
		}

		public String getConfigurationAttributeKey() {
			return configurationAttributeKey;
		}

		/**
		 * @param key
		 * @return the scripting mode of this launch configuration attribute value, or null if there is none
		 */
		public static OpenOCDScriptingMode fromConfigurationAttributeKey(String key) {
			// A null or unknown key gives null.
			for (OpenOCDScriptingMode mode : values()) {
				if (mode.configurationAttributeKey.equals(key)) {
					return mode;
				}
			}
			return null;
		}
	}
}

package fr.ac6.mcu.debug.openocd.setup;

import fr.ac6.mcu.debug.openocd.IOPENOCDLaunchConfigurationConstants;
import fr.ac6.mcu.ide.core.ITargetPart.DebugDevice;
import fr.ac6.mcu.ide.core.ITargetPart.DebugDeviceLegacy;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;

/**
 * Gives the OpenOCD setup manager of a launch configuration
 */
public class MCUDebugOpenOCDSetupManagerFactory {

	/**
	 * @param configuration
	 * @return the setup manager of the configuration's debug device, or null if OpenOCD can't be set up for it
	 */
	public static MCUDebugOpenOCDCommonSetupManager createOpenOCDSetupManager(ILaunchConfiguration configuration) {
		try {
			// An unset attribute falls back to the STLINK_V2_1 key, so such configurations always
			// get a manager.
			String device = configuration.getAttribute("fr.ac6.mcu.ide.DBG_DEVICE", IOPENOCDLaunchConfigurationConstants.DEFAULT_OPENOCD_DEVICE); //$NON-NLS-1$
			// A current or a legacy device key is accepted; any other key, or a CoreException,
			// gives null.
			if (DebugDevice.fromXmlKey(device) != null || DebugDeviceLegacy.fromXmlKey(device) != null) {
				return new MCUDebugOpenOCDCommonSetupManager();
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return null;
	}
}

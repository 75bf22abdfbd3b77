/*
 * Checks that the setup manager factory gives a manager for the legacy device key ST-LinkV2-1 and
 * null for jlink, reusing one configuration with no project and changing only its device
 * attribute.
 */
package fr.ac6.mcu.debug.openocd.setup;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import fr.ac6.mcu.debug.example.EclipsePart;

import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.junit.jupiter.api.Test;

class MCUDebugOpenOCDSetupManagerFactoryTest {

	@Test
	void legacyDeviceKeysHaveAManagerUnknownOnesNone() {
		ILaunchConfigurationWorkingCopy configuration = EclipsePart.configuration("c", null);
		configuration.setAttribute("fr.ac6.mcu.ide.DBG_DEVICE", "ST-LinkV2-1");
		assertNotNull(MCUDebugOpenOCDSetupManagerFactory.createOpenOCDSetupManager(configuration));
		configuration.setAttribute("fr.ac6.mcu.ide.DBG_DEVICE", "jlink");
		assertNull(MCUDebugOpenOCDSetupManagerFactory.createOpenOCDSetupManager(configuration));
	}
}

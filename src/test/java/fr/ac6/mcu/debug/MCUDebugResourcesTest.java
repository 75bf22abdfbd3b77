/*
 * Tests MCUDebugResources.loadCMSISDevice on a shipped SVD file and on files written to a
 * temporary repository. The class is itself the SVD repository provider. Before all tests, a
 * private extension registry is built from plugin.xml plus a contribution naming this class, and
 * it is made the default registry. Failed loads come back as null, and their errors are read from
 * the JFace log.
 */
package fr.ac6.mcu.debug;

import static org.junit.jupiter.api.Assertions.*;

import fr.ac6.mcu.debug.registry.IMCUDebugSvdProvider;
import fr.ac6.mcu.debug.registry.MCUDebugRegistry;
import fr.ac6.mcu.debug.svd.core.CpuType;
import fr.ac6.mcu.debug.svd.core.Device;
import fr.ac6.mcu.debug.svd.core.PeripheralType;
import fr.ac6.mcu.ide.core.svd.IInterruptType;
import fr.ac6.mcu.ide.core.svd.IPeriphGroup;
import fr.ac6.mcu.ide.core.svd.IRegisterType;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.spi.RegistryStrategy;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.util.Policy;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Loading of SVD devices; the test class is also the SVD repository provider contributed to the registry
 */
public class MCUDebugResourcesTest implements IMCUDebugSvdProvider {

	/**
	 * Static because JUnit fills static TempDir fields once per class, and the provider instance
	 * the registry creates from the class name must see the same directory.
	 */
	@TempDir
	static File repository;

	@Override
	public File getSvdRepository() {
		return repository;
	}

	@BeforeAll
	static void contributeProvider() throws Exception {
		Object token = new Object();
		// The token is the registry's master token and is handed to each addContribution call
		// below.
		IExtensionRegistry registry = RegistryFactory.createRegistry(new RegistryStrategy(null, null), token, null);
		registry.addContribution(new FileInputStream("plugin.xml"), ContributorFactorySimple.createContributor(MCUDebugPlugin.PLUGIN_ID), false, null, null, token);
		// Registers this class under the SVD repository provider extension point, so
		// getSvdRepository is asked for the temp directory.
		String contribution = "<plugin><extension point=\"" + MCUDebugRegistry.SVD_REPOSITORY_PROVIDER_ID + "\"><provider class=\"" + MCUDebugResourcesTest.class.getName() + "\"/></extension></plugin>";
		registry.addContribution(new ByteArrayInputStream(contribution.getBytes()), ContributorFactorySimple.createContributor("test"), false, null, null, token);
		RegistryFactory.setDefaultRegistryProvider(() -> registry);
		assertSame(registry, Platform.getExtensionRegistry());
		// Stops ErrorDialog from opening windows, so a load error does not block the test run.
		ErrorDialog.AUTOMATED_MODE = true;
	}

	private static Device load(String name, String peripherals) throws Exception {
		// The name serves as both the file name and the device name, and the peripherals text is
		// inserted as raw XML, so each test supplies its own peripheral elements.
		Files.writeString(new File(repository, name + ".svd").toPath(), "<device><name>" + name + "</name><peripherals>" + peripherals + "</peripherals></device>");
		return MCUDebugResources.loadCMSISDevice(name + ".svd", null);
	}

	@Test
	void loadsShippedAndContributedDevices() throws Exception {
		Device device = MCUDebugResources.loadCMSISDevice("STM32F40x.svd", null);
		assertEquals("STM32F40x", device.getName());
		assertEquals("CM4", ((CpuType) device.getCpu()).getName());
		assertTrue(((CpuType) device.getCpu()).isFpuPresent());
		PeripheralType gpioB = (PeripheralType) device.getPeripheral("GPIOB");
		assertEquals("0x40020400", gpioB.getBaseAddress());
		IRegisterType odr = gpioB.getRegister("ODR");
		assertEquals("0x14", odr.getAddressOffset());
		assertEquals("1", odr.getListFields().get(1).getBitOffset());
		assertEquals(List.of("RCC", "GPIO", "USART"), device.getListPeriphGroups().stream().map(IPeriphGroup::getName).toList());

		// STM32F4xx.svd exists only in the temp directory, so this passes only if the contributed
		// provider's repository is searched.
		assertEquals("STM32F4xx", load("STM32F4xx", "").getName());
	}

	@Test
	void emptyRequiredElementIsReported() throws Exception {
		List<IStatus> reported = new ArrayList<>();
		Policy.setLog(reported::add);
		assertNull(load("emptyName", "<peripheral><name>RCC</name><registers><register><name/></register></registers></peripheral>"));
		// The bitOffset holds a single space; trimming makes it empty, so it is reported like an
		// empty element.
		assertNull(load("emptyOffset", "<peripheral><name>RCC</name><registers><register><name>CR</name><fields><field><name>HSION</name><bitOffset> </bitOffset></field></fields></register></registers></peripheral>"));
		// The two message forms: an empty name names only its parent, while an empty field
		// property names both the field and its register.
		assertEquals(List.of("The node <name> from RCC(peripheral) should not be empty.", "The node bitOffset in HSION(field) from CR(register) should not be empty."),
				reported.stream().map(status -> status.getChildren()[0].getException().getMessage()).toList());
	}

	@Test
	void derivedPeripheralKeepsItsOwnInterrupts() {
		Device device = MCUDebugResources.loadCMSISDevice("STM32F40x.svd", null);
		// Each USART must list only its own interrupt, which checks that a derived peripheral's
		// interrupts replace the base's instead of being added to them.
		for (String name : List.of("USART1", "USART2")) {
			assertEquals(List.of(name), device.getPeripheral(name).getListInterrupts().stream().map(IInterruptType::getName).toList());
		}
	}
}

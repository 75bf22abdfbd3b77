/*
 * Reads one or more CMSIS-SVD XML files with the JDK DOM parser and merges them into a single
 * Device. Each file's root element supplies the device properties, its cpu and its peripherals.
 * parsePeripheral hands each register to parseRegister, and every lookup goes through the
 * children, text, set and required helpers, which look only at direct child elements. Optional
 * elements are applied only when present. Name, address offset, bit offset and bit width raise
 * SVDEmptyElementException when present but empty. Peripheral groups are built once, after every
 * file has been read.
 */
package fr.ac6.mcu.debug.svd.parser;

import fr.ac6.mcu.debug.svd.core.AddressBlockType;
import fr.ac6.mcu.debug.svd.core.CpuType;
import fr.ac6.mcu.debug.svd.core.Device;
import fr.ac6.mcu.debug.svd.core.FieldType;
import fr.ac6.mcu.debug.svd.core.InterruptType;
import fr.ac6.mcu.debug.svd.core.PeripheralType;
import fr.ac6.mcu.debug.svd.core.RegisterType;
import fr.ac6.mcu.debug.svd.core.SVDEmptyElementException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * 
 * Parser of CMSIS-SVD files into a device
 *
 */
public class SVDParser {

	/* XML attribute of a peripheral copied from another one */
	private static String DERIVED_FROM="derivedFrom";

	/** the SVD files */
	private File[] files;

	public SVDParser(File[] files){
		this.files = files;
	}

	/**
	 * Parse the SVD files into one device
	 * @return the device with its cpu, peripherals and peripheral groups
	 */
	public Device parseIntoDevice() throws ParserConfigurationException, SAXException, IOException, SVDEmptyElementException {
		// One Device collects every file. A property present in a later file overwrites the
		// earlier value, a property absent from it leaves the earlier value, and peripherals from
		// all files are appended to the same list.
		Device device = new Device();
		for (File file : files) {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
			set(root, Device.VENDOR, device::setVendor);
			set(root, Device.VENDOR_ID, device::setVendorID);
			set(root, Device.NAME, device::setName);
			set(root, Device.SERIES, device::setSeries);
			set(root, Device.VERSION, device::setVersion);
			set(root, Device.DESCRIPTION, device::setDescription);
			set(root, Device.LICENCE_TEXT, device::setLicenceText);
			set(root, Device.ADDRESS_UNIT_BITS, device::setAddressUnitBits);
			set(root, Device.WIDTH, device::setWidth);
			for (Element cpu : children(root, Device.CPU)) {
				device.setCpu(parseCpu(cpu));
			}
			for (Element peripherals : children(root, Device.PERIPHERALS)) {
				for (Element peripheral : children(peripherals, PeripheralType.PERIPHERAL)) {
					// The root tag name is passed as the parent tag used when an empty peripheral
					// name is reported.
					device.getListPeripherals().add(parsePeripheral(device, root.getTagName(), peripheral));
				}
			}
		}
		// Called after the loop so the groups are built from the peripherals of all files, not
		// just the first.
		device.initListPeriphGroup();
		return device;
	}

	private static CpuType parseCpu(Element element) {
		CpuType cpu = new CpuType();
		set(element, CpuType.NAME, cpu::setName);
		set(element, CpuType.REVISION, cpu::setRevision);
		set(element, CpuType.ENDIAN, cpu::setEndian);
		set(element, CpuType.MPU_PRESENT, value -> cpu.setMpuPresent(isTrue(value)));
		set(element, CpuType.FPU_PRESENT, value -> cpu.setFpuPresent(isTrue(value)));
		set(element, CpuType.NVIC_PRIO_BITS, cpu::setNvicPrioBits);
		set(element, CpuType.VENDOR_SYSTICK_CONFIG, value -> cpu.setVendorSystickConfig(isTrue(value)));
		return cpu;
	}

	/**
	 * A derived peripheral shares the lists of its base until it states its own
	 */
	private static PeripheralType parsePeripheral(Device device, String deviceTag, Element element) throws SVDEmptyElementException {
		// DOM returns an empty string, not null, for an absent attribute, hence the isEmpty test.
		// The base is looked up in the device, which holds only the peripherals added earlier,
		// from this file or a previous one.
		String derivedFrom = element.getAttribute(DERIVED_FROM);
		PeripheralType peripheral = derivedFrom.isEmpty() ? new PeripheralType() : new PeripheralType(device.getPeripheral(derivedFrom));
		// required returns null when there is no name element, so such a peripheral gets a null
		// name rather than an error; only an empty name throws.
		peripheral.setName(required(element, PeripheralType.NAME, deviceTag, device.getName(), null));
		set(element, PeripheralType.VERSION, peripheral::setVersion);
		set(element, PeripheralType.DESCRIPTION, peripheral::setDescription);
		set(element, PeripheralType.GROUP_NAME, peripheral::setGroupName);
		set(element, PeripheralType.BASE_ADDRESS, peripheral::setBaseAddress);

		List<Element> addressBlocks = children(element, PeripheralType.ADDRESS_BLOCK);
		// A fresh list is made only when this element states its own blocks. Otherwise a derived
		// peripheral keeps its base's list, and adding to it below would also add to the base.
		if (!addressBlocks.isEmpty()) {
			peripheral.setListAddressBlock(new ArrayList<>());
		}
		for (Element addressBlock : addressBlocks) {
			AddressBlockType block = new AddressBlockType();
			set(addressBlock, AddressBlockType.OFFSET, block::setOffset);
			set(addressBlock, AddressBlockType.SIZE, block::setSize);
			set(addressBlock, AddressBlockType.USAGE, block::setUsage);
			peripheral.getListAddressBlock().add(block);
		}

		List<Element> interrupts = children(element, PeripheralType.INTERRUPT);
		// Same rule as for address blocks: a derived peripheral without its own interrupt elements
		// keeps the base's interrupts, and one with them gets only its own.
		if (!interrupts.isEmpty()) {
			peripheral.setListInterrupt(new ArrayList<>());
		}
		for (Element interrupt : interrupts) {
			InterruptType irq = new InterruptType();
			set(interrupt, InterruptType.NAME, irq::setName);
			set(interrupt, InterruptType.DESCRIPTION, irq::setDescription);
			set(interrupt, InterruptType.VALUE, irq::setValue);
			peripheral.getListInterrupts().add(irq);
		}

		for (Element registers : children(element, PeripheralType.REGISTERS)) {
			// Each registers element starts a new list, so a derived peripheral without one keeps
			// the base's registers.
			peripheral.setListRegisters(new ArrayList<>());
			for (Element register : children(registers, RegisterType.REGISTER)) {
				peripheral.getListRegisters().add(parseRegister(peripheral.getName(), register));
			}
		}
		return peripheral;
	}

	private static RegisterType parseRegister(String peripheralName, Element element) throws SVDEmptyElementException {
		RegisterType register = new RegisterType();
		// An empty register name carries no element name, which gives the short message form, e.g.
		// The node <name> from RCC(peripheral) should not be empty.
		register.setName(required(element, RegisterType.NAME, PeripheralType.PERIPHERAL, peripheralName, null));
		set(element, RegisterType.DISPLAY_NAME, register::setDisplayName);
		set(element, RegisterType.DESCRIPTION, register::setDescription);
		// By now the register name is known and is passed as the element name, so an empty offset
		// is reported as in CR(register) from its peripheral.
		register.setAddressOffset(required(element, RegisterType.ADDRESS_OFFSET, PeripheralType.PERIPHERAL, peripheralName, register.getName()));
		set(element, RegisterType.SIZE, register::setSize);
		set(element, RegisterType.ACCESS, register::setAccess);
		set(element, RegisterType.RESET_VALUE, register::setResetValue);
		set(element, RegisterType.RESET_MASK, register::setResetMask);
		for (Element fields : children(element, RegisterType.FIELDS)) {
			for (Element fieldElement : children(fields, FieldType.FIELD)) {
				FieldType field = new FieldType();
				field.setName(required(fieldElement, FieldType.NAME, RegisterType.REGISTER, register.getName(), null));
				set(fieldElement, FieldType.DESCRIPTION, field::setDescription);
				// Trace for <bitOffset> </bitOffset> in field HSION of register CR: text trims it
				// to the empty string, and required throws with parent tag register, parent name
				// CR, the field element's tag and the name HSION.
				field.setBitOffset(required(fieldElement, FieldType.BIT_OFFSET, RegisterType.REGISTER, register.getName(), field.getName()));
				field.setBitWidth(required(fieldElement, FieldType.BIT_WIDTH, RegisterType.REGISTER, register.getName(), field.getName()));
				set(fieldElement, FieldType.ACCESS, field::setAccess);
				register.getListFields().add(field);
			}
		}
		return register;
	}

	/**
	 * @return the child elements of parent having the tag
	 */
	private static List<Element> children(Element parent, String tag) {
		List<Element> children = new ArrayList<>();
		// Walks only direct children, unlike getElementsByTagName, so a name element nested in a
		// register is never taken for the peripheral's name. Text and comment nodes are skipped,
		// and document order is kept.
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && ((Element) node).getTagName().equals(tag)) {
				children.add((Element) node);
			}
		}
		return children;
	}

	/**
	 * @return the text of the child element of parent having the tag, or null if there is none
	 */
	private static String text(Element parent, String tag) {
		List<Element> children = children(parent, tag);
		// Only the first match counts and its text is trimmed, so whitespace-only content becomes
		// the empty string that required rejects.
		return children.isEmpty() ? null : children.get(0).getTextContent().trim();
	}

	/**
	 * Give the setter the text of the child element having the tag, if there is one
	 */
	private static void set(Element parent, String tag, Consumer<String> setter) {
		String value = text(parent, tag);
		// An absent element leaves the setter uncalled, so the object keeps whatever value it
		// already had.
		if (value != null) {
			setter.accept(value);
		}
	}

	/**
	 * @param elementName the name of the element, null when the empty node is the name itself
	 * @return the text of the child element of the element having the tag, or null if there is none
	 * @throws SVDEmptyElementException if that child is empty
	 */
	private static String required(Element element, String tag, String parentTag, String parentName, String elementName) throws SVDEmptyElementException {
		String value = text(element, tag);
		if (value != null && value.isEmpty()) {
			// When elementName is null, the element's own tag is left out too, so the exception
			// names only the parent and the empty tag.
			throw new SVDEmptyElementException(parentTag, parentName, elementName == null ? null : element.getTagName(), elementName, tag);
		}
		return value;
	}

	private static boolean isTrue(String value) {
		// Exact, case-sensitive match: "TRUE" or "yes" give false.
		return value.equals("true") || value.equals("1"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}

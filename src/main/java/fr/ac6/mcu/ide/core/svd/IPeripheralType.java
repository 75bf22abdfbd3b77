package fr.ac6.mcu.ide.core.svd;

import java.util.ArrayList;

/**
 * A peripheral of a device
 */
public interface IPeripheralType {

	/** @return the name */
	String getName();

	/** @return the description */
	String getDescription();

	/** @return the version */
	String getVersion();

	/** @return the groupName */
	String getGroupName();

	/** @return the baseAddress */
	String getBaseAddress();

	/** @return the listAddressBlock */
	ArrayList<IAddressBlockType> getListAddressBlock();

	/** @return the listInterrupt */
	ArrayList<IInterruptType> getListInterrupts();

	/** @return the listRegisters */
	ArrayList<IRegisterType> getListRegisters();
}

package fr.ac6.mcu.debug.svd.core;

import fr.ac6.mcu.ide.core.svd.IAddressBlockType;
import fr.ac6.mcu.ide.core.svd.IInterruptType;
import fr.ac6.mcu.ide.core.svd.IPeripheralType;
import fr.ac6.mcu.ide.core.svd.IRegisterType;

import java.util.ArrayList;

/**
 * 
 * Class describing peripheral of the device 
 *
 */
public class PeripheralType extends AbstractSVDElement implements IPeripheralType{


	public static String PERIPHERAL="peripheral";
	/* XML tags specific to the peripheral type */
	public static String NAME="name";
	public static String VERSION="version";
	public static String DESCRIPTION="description";
	public static String GROUP_NAME="groupName";
	public static String BASE_ADDRESS="baseAddress";
	public static String ADDRESS_BLOCK="addressBlock";
	public static String INTERRUPT="interrupt";
	public static String REGISTERS="registers";
	

	/** version */
	private String version;
	/** groupName */
	private String groupName;
	/** baseAddress */
	private String baseAddress;
	/** list of address blocks*/
	private ArrayList<IAddressBlockType> listAddressBlock;
	/** list of interrupt*/
	private ArrayList<IInterruptType> listInterrupt;
	/** registers */
	private ArrayList<IRegisterType> listRegisters;
	
	
	/**
	 * 
	 * Constructor
	 */
	public PeripheralType(){
		// Starts with empty lists so lookups and additions work before any setter is called.
		setListAddressBlock(new ArrayList<IAddressBlockType>());
		setListInterrupt(new ArrayList<IInterruptType>());
		setListRegisters(new ArrayList<IRegisterType>());
	}
	
	/**
	 * Constructor
	 * @param iPeripheralType
	 */
	public PeripheralType(IPeripheralType iPeripheralType) {
		// Fields are copied one by one and no new lists are made: each list is stored exactly as
		// the source's getter returns it, including null.
		this.setName(iPeripheralType.getName());
		this.setVersion(iPeripheralType.getVersion());
		this.setDescription(iPeripheralType.getDescription());
		this.setGroupName(iPeripheralType.getGroupName());
		this.setBaseAddress(iPeripheralType.getBaseAddress());
		this.setListAddressBlock(iPeripheralType.getListAddressBlock());
		this.setListInterrupt(iPeripheralType.getListInterrupts());
		this.setListRegisters(iPeripheralType.getListRegisters());
	}
	

	/**
	 * @return the version
	 */
	@Override
	public String getVersion() {
		return version;
	}

	/**
	 * @param version the version to set
	 */
	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * @return the groupName
	 */
	@Override
	public String getGroupName() {
		return groupName;
	}

	/**
	 * @param groupName the groupName to set
	 */
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	/**
	 * @return the baseAddress
	 */
	@Override
	public String getBaseAddress() {
		// Kept as the raw string read; register address offsets are relative to this base.
		return baseAddress;
	}

	/**
	 * @param baseAddress the baseAddress to set
	 */
	public void setBaseAddress(String baseAddress) {
		this.baseAddress = baseAddress;
	}

	/**
	 * @return the listRegisters
	 */
	@Override
	public ArrayList<IRegisterType> getListRegisters() {
		return listRegisters;
	}

	/**
	 * @param listRegisters the listRegisters to set
	 */
	public void setListRegisters(ArrayList<IRegisterType> listRegisters) {
		this.listRegisters = listRegisters;
	}

	
	/**
	 * @return the listAddressBlock
	 */
	@Override
	public ArrayList<IAddressBlockType> getListAddressBlock() {
		return listAddressBlock;
	}

	/**
	 * @param listAddressBlock the listAddressBlock to set
	 */
	public void setListAddressBlock(ArrayList<IAddressBlockType> listAddressBlock) {
		this.listAddressBlock = listAddressBlock;
	}

	/**
	 * @return the listInterrupt
	 */
	@Override
	public ArrayList<IInterruptType> getListInterrupts() {
		return listInterrupt;
	}

	/**
	 * @param listInterrupt the listInterrupt to set
	 */
	public void setListInterrupt(ArrayList<IInterruptType> listInterrupt) {
		this.listInterrupt = listInterrupt;
	}
	

	@Override
	public String toString(){
		return "Peripheral : "+getName()
				+" ("+getDescription()+")";
	}
	
	/**
	 * Retrieve a register from its name
	 * @param registerName
	 * @return register type object or null if the register was not found
	 */
	public IRegisterType getRegister(String registerName) {
    	 // The first register with an exact, case-sensitive name match wins. Each register needs a
    	 // non-null name, or NullPointerException is thrown, and listRegisters must be non-null. A
    	 // null argument matches nothing.
    	 for (IRegisterType reg : getListRegisters())
    		 if(reg.getName().equals(registerName))
    			 return reg;

    	 return null;
    }
	
	/**
	 * Retrieve an interrupt from its name
	 * @param interruptName
	 * @return interrupt type object or null if the interrupt was not found
	 */
	public IInterruptType getInterrupt(String interruptName) {
    	 // Same lookup rules as getRegister, applied to the interrupt list.
    	 for (IInterruptType interrupt : getListInterrupts())
    		 if(interrupt.getName().equals(interruptName))
    			 return interrupt;

    	 return null;
    }

}

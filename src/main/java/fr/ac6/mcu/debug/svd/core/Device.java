package fr.ac6.mcu.debug.svd.core;

import fr.ac6.mcu.ide.core.IDevice;
import fr.ac6.mcu.ide.core.svd.ICpuType;
import fr.ac6.mcu.ide.core.svd.IPeriphGroup;
import fr.ac6.mcu.ide.core.svd.IPeripheralType;

import java.util.ArrayList;

/**
 *
 * Class describing MCU device 
 *
 */
public class Device implements IDevice{
	
	/* XML tags */
	public static String VENDOR="vendor";
	public static String VENDOR_ID="vendorID";
	public static String NAME="name";
	public static String SERIES="series";
	public static String VERSION="version";
	public static String DESCRIPTION="description";
	public static String LICENCE_TEXT="licenceText";
	public static String CPU="cpu";
	public static String ADDRESS_UNIT_BITS="addressUnitBits";
	public static String WIDTH="width";
	public static String PERIPHERALS="peripherals";
	
	/** vendor */  
	private String vendor;
	/** vendorID */
	private String vendorID;
	/** name */
	private String name;
	/** series */
	private String series;
	/** version */
	private String version;
	/** description */
	private String description;
	/** licenceText */
	private String licenceText;
	/** cpu */
	private ICpuType cpu;
	/** addressUnitBits */
	private String addressUnitBits;
	/** width */
	private String width;
	/** peripherals */
	private ArrayList<IPeripheralType> listPeripherals = new ArrayList<IPeripheralType>();
	/** list of peripherals group */
	private ArrayList<IPeriphGroup> listPeriphGroups = new ArrayList<IPeriphGroup>();



	/**
	 * @return the vendor
	 */
	public String getVendor() {
		return vendor;
	}

	/**
	 * @param vendor the vendor to set
	 */
	public void setVendor(String vendor) {
		this.vendor = vendor;
	}
	

	/**
	 * @return the vendorID
	 */
	public String getVendorID() {
		return vendorID;
	}

	/**
	 * @param vendorID the vendorID to set
	 */
	public void setVendorID(String vendorID) {
		this.vendorID = vendorID;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the series
	 */
	public String getSeries() {
		return series;
	}

	/**
	 * @param series the series to set
	 */
	public void setSeries(String series) {
		this.series = series;
	}

	/**
	 * @return the version
	 */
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
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the licenceText
	 */
	public String getLicenceText() {
		return licenceText;
	}

	/**
	 * @param licenceText the licenceText to set
	 */
	public void setLicenceText(String licenceText) {
		this.licenceText = licenceText;
	}

	/**
	 * @return the cpu
	 */
	public ICpuType getCpu() {
		return cpu;
	}

	/**
	 * @param cpu the cpu to set
	 */
	public void setCpu(ICpuType cpu) {
		this.cpu = cpu;
	}

	/**
	 * @return the addressUnitBits
	 */
	public String getAddressUnitBits() {
		return addressUnitBits;
	}

	/**
	 * @param addressUnitBits the addressUnitBits to set
	 */
	public void setAddressUnitBits(String addressUnitBits) {
		this.addressUnitBits = addressUnitBits;
	}

	/**
	 * @return the width
	 */
	public String getWidth() {
		return width;
	}

	/**
	 * @param width the width to set
	 */
	public void setWidth(String width) {
		this.width = width;
	}

	/**
	 * @return the listPeripherals
	 */
	public ArrayList<IPeripheralType> getListPeripherals() {
		// Returns the live list, not a copy, so peripherals added through it are seen by
		// getPeripheral and initListPeriphGroup.
		return listPeripherals;
	}

	/**
	 * @param listPeripherals the listPeripherals to set
	 */
	public void setListPeripherals(ArrayList<IPeripheralType> listPeripherals) {
		// Only the reference is replaced; the group list is neither cleared nor rebuilt here.
		this.listPeripherals = listPeripherals;
	}

	/**
	 * @return the listPeriphGroups
	 */
	public ArrayList<IPeriphGroup> getListPeriphGroups() {
		return listPeriphGroups;
	}

	/**
	 * @param listPeriphGroups the listPeriphGroups to set
	 */
	public void setListPeriphGroups(ArrayList<IPeriphGroup> listPeriphGroups) {
		this.listPeriphGroups = listPeriphGroups;
	}
	
	/**
	 * Initialize the list of peripherals group
	 */
	public void initListPeriphGroup(){
		// Builds groups from the peripherals' group names, in order of first appearance. A name
		// already in the list is not added again, so repeated calls add only new names. A new
		// group takes the description of the first peripheral seen with that name.
		for(IPeripheralType p : listPeripherals){
			boolean isNewGroup = true;
			for(IPeriphGroup group : listPeriphGroups){
				// A null group name ends the search early; the null test after the loop then keeps
				// such a peripheral from adding a group.
				if((p.getGroupName() == null) || (group.equals(p.getGroupName()))){
					isNewGroup = false;
					break;
				}
			}
			
			if(isNewGroup && p.getGroupName() != null){
				listPeriphGroups.add(new PeriphGroup(p.getGroupName(),p.getDescription()));
			}
		}
	}
	
	
	@Override
	public String toString(){
		return "Device : \n"
				+"- name : "+getName()+"\n"
				+"- version : "+getVersion()+"\n"
				+"- vendor : "+getVendor()+"\n";
	}
	

    /**
     * Retrieve a peripheral from its name
     * @param peripheralName
     * @return peripheral type object or null if the peripheral was not found
     */
    public IPeripheralType getPeripheral(String peripheralName) {
    	 // Linear search where the first exact, case-sensitive name match wins. Every peripheral
    	 // needs a non-null name, or equals throws NullPointerException; a null argument matches
    	 // nothing.
    	 for (IPeripheralType periph : getListPeripherals()) {
    		 if(periph.getName().equals(peripheralName)){ 
    			 return periph;
    		 }
    	 }
    	 return null;
    }
    /**
     * Retrieve a peripheral group from its name
     * @param groupName
     * @return peripheral group object or null if the group was not found
     */
	public IPeriphGroup getPeriphGroup(String groupName) {
		// Same rules as getPeripheral. Groups exist only after initListPeriphGroup has run or a
		// list has been set.
		for(IPeriphGroup group:getListPeriphGroups()){
			if(group.getName().equals(groupName)){
				return group;
			}
		}
		return null;
	}
}

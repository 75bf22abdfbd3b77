package fr.ac6.mcu.debug.svd.core;

import fr.ac6.mcu.ide.core.svd.IFieldType;
import fr.ac6.mcu.ide.core.svd.IRegisterType;

import java.util.ArrayList;

/**
 * 
 * Class describing the hardware 'register' of the device 
 *
 */
public class RegisterType extends AbstractSVDElement implements IRegisterType{

	public static String REGISTER="register";
	/* XML tags specific to the register type */
	public static String NAME="name";
	public static String DISPLAY_NAME="displayName";
	public static String DESCRIPTION="description";
	public static String ADDRESS_OFFSET="addressOffset";
	public static String SIZE="size";
	public static String ACCESS="access";
	public static String RESET_VALUE="resetValue";
	public static String RESET_MASK="resetMask";
	public static String FIELDS="fields";
	

	/** displayName */
	private String displayName;
	/** addressOffset */
	private String addressOffset;
	/** size */
	private String size;
	/** access */
	private String access;
	/** reset value */
	private String resetValue;
	/** reset Mask */
	private String resetMask;
	/** fields */
	private ArrayList<IFieldType> listFields;
	
	/**
	 * Starts with an empty field list, so getListFields is not null unless setListFields is given
	 * null.
	 */
	public RegisterType(){
		super();
		setListFields(new ArrayList<IFieldType>());
	}

	

	/**
	 * @return the displayName
	 */
	public String getDisplayName() {
		return displayName;
	}

	/**
	 * @param displayName the displayName to set
	 */
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}


	/**
	 * @return the addressOffset
	 */
	@Override
	public String getAddressOffset() {
		// The offset is relative to the peripheral base address. Like size, resetValue and
		// resetMask, it is kept as the raw string and must be parsed by callers.
		return addressOffset;
	}

	/**
	 * @param addressOffset the addressOffset to set
	 */
	public void setAddressOffset(String addressOffset) {
		this.addressOffset = addressOffset;
	}

	/**
	 * @return the size
	 */
	@Override
	public String getSize() {
		return size;
	}

	/**
	 * @param size the size to set
	 */
	public void setSize(String size) {
		this.size = size;
	}

	/**
	 * @return the access
	 */
	@Override
	public String getAccess() {
		return access;
	}

	/**
	 * @param access the access to set
	 */
	public void setAccess(String access) {
		this.access = access;
	}

	/**
	 * @return the resetValue
	 */
	@Override
	public String getResetValue() {
		return resetValue;
	}

	/**
	 * @param resetValue the resetValue to set
	 */
	public void setResetValue(String resetValue) {
		this.resetValue = resetValue;
	}

	/**
	 * @return the resetMask
	 */
	public String getResetMask() {
		// In SVD the reset mask marks which bits of the reset value are defined after reset;
		// toString does not show it.
		return resetMask;
	}

	/**
	 * @param resetMask the resetMask to set
	 */
	public void setResetMask(String resetMask) {
		this.resetMask = resetMask;
	}



	/**
	 * @return the listFields
	 */
	@Override
	public ArrayList<IFieldType> getListFields() {
		return listFields;
	}



	/**
	 * @param listFields the listFields to set
	 */
	public void setListFields(ArrayList<IFieldType> listFields) {
		this.listFields = listFields;
	}
	

	
	@Override
	public String toString(){
		return "Register [name:"+getName()+", "
				+"description:"+getDescription()+", "
				+"address offset:"+getAddressOffset()+", "
				+"size:"+getSize()
				+"]";
	}
}

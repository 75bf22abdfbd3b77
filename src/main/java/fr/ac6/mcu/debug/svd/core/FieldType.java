package fr.ac6.mcu.debug.svd.core;

import fr.ac6.mcu.ide.core.svd.IFieldType;

/**
 * 
 * Class describing the hardware 'field' of the device 
 *
 */
public class FieldType extends AbstractSVDElement implements IFieldType{
	
	/**
	 * Tag of the field element itself; the constants below name its child tags.
	 */
	public static String FIELD="field";
	/* XML tags specific to the field type */
	public static String NAME="name";
	public static String DESCRIPTION="description";
	public static String BIT_OFFSET="bitOffset";
	public static String BIT_WIDTH="bitWidth";	
	public static String ACCESS="access";
	
	/** bitOffset */
	private String bitOffset;
	/** bitWidth */
	private String bitWidth;
	/** access */
	private String access;
	


	/**
	 * @return the bitOffset
	 */
	@Override
	public String getBitOffset() {
		// Offset and width are kept as raw strings; callers must parse them, and nothing here ties
		// them to the register size.
		return bitOffset;
	}

	/**
	 * @param bitOffset the bitOffset to set
	 */
	public void setBitOffset(String bitOffset) {
		this.bitOffset = bitOffset;
	}

	/**
	 * @return the bitWidth
	 */
	@Override
	public String getBitWidth() {
		return bitWidth;
	}

	/**
	 * @param bitWidth the bitWidth to set
	 */
	public void setBitWidth(String bitWidth) {
		this.bitWidth = bitWidth;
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


	
	@Override
	public String toString(){
		return "Field [name:"+getName()+", "
				+"description:"+getDescription()+", "
				+"bit offset:"+getBitOffset()+", "
				+"bit width:"+getBitWidth()+", "
				+"access:"+getAccess()+"]";
	}
}

package fr.ac6.mcu.debug.svd.core;

import fr.ac6.mcu.ide.core.svd.IAddressBlockType;

/**
 * 
 * Class describing an address block of a peripheral 
 *
 */
public class AddressBlockType implements IAddressBlockType{

	/* XML tags specific to the address block type */
	public static String OFFSET="offset";
	/**
	 * These are the child element names the parser looks up, so renaming one changes which XML
	 * element feeds the matching field.
	 */
	public static String SIZE="size";
	public static String USAGE="usage";

	/** offset */
	private String offset;
	/** size */
	private String size;
	/** usage */
	private String usage;

	/**
	 * @return the offset
	 */
	public String getOffset() {
		return offset;
	}

	/**
	 * @param offset the offset to set
	 */
	public void setOffset(String offset) {
		this.offset = offset;
	}

	/**
	 * @return the size
	 */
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
	 * @return the usage
	 */
	public String getUsage() {
		return usage;
	}

	/**
	 * @param usage the usage to set
	 */
	public void setUsage(String usage) {
		this.usage = usage;
	}

	/**
	 * Values are the trimmed XML text as written, e.g. hex offsets, and a tag absent from the file
	 * prints as null.
	 */
	@Override
	public String toString(){
		return "Address block [offset:"+getOffset()+", "
				+"size:"+getSize()+", "
				+"usage:"+getUsage()+"]";
	}
}

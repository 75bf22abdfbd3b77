/*
 * Holds one device CPU's properties as plain mutable fields. The setters implement ICpuType and
 * the getters read the same fields back. The static strings give the XML tag name for each
 * property.
 */
package fr.ac6.mcu.debug.svd.core;

import fr.ac6.mcu.ide.core.svd.ICpuType;

public class CpuType implements ICpuType {	
	/* XML tags */
	public static String NAME="name";
	public static String REVISION="revision";
	public static String ENDIAN="endian";
	public static String MPU_PRESENT="mpuPresent";
	public static String FPU_PRESENT="fpuPresent";
	public static String NVIC_PRIO_BITS="nvicPrioBits";
	public static String VENDOR_SYSTICK_CONFIG="vendorSystickConfig";
		
	/** name */  
	private String name;
	/** revision */  
	private String revision;
	/** endian */  
	private String endian;
	/** mpuPresent */  
	private boolean mpuPresent;
	/** fpuPresent */  
	private boolean fpuPresent;
	/** nvicPrioBits */  
	private String nvicPrioBits;
	/** vendorSystickConfig */  
	private boolean vendorSystickConfig;

	
	public String getName() {
		return name;
	}
	@Override
	public void setName(String name) {
		this.name = name;
	}
	
	public String getRevision() {
		return revision;
	}
	
	@Override
	public void setRevision(String revision) {
		this.revision = revision;
	}
	
	public String getEndian() {
		return endian;
	}
	
	@Override
	public void setEndian(String endian) {
		this.endian = endian;
	}
	
	/**
	 * Boolean fields default to false, so a flag whose setter is never called reads as not
	 * present.
	 */
	public boolean isMpuPresent() {
		return mpuPresent;
	}
	
	@Override
	public void setMpuPresent(boolean mpuPresent) {
		this.mpuPresent = mpuPresent;
	}
	
	public boolean isFpuPresent() {
		return fpuPresent;
	}
	
	@Override
	public void setFpuPresent(boolean fpuPresent) {
		this.fpuPresent = fpuPresent;
	}
	
	/**
	 * The priority bit count is kept as the raw tag text, not a number, so a caller must parse it,
	 * and it is null until set.
	 */
	public String getNvicPrioBits() {
		return nvicPrioBits;
	}
	
	@Override
	public void setNvicPrioBits(String nvicPrioBits) {
		this.nvicPrioBits = nvicPrioBits;
	}
	
	public boolean isVendorSystickConfig() {
		return vendorSystickConfig;
	}
	
	@Override
	public void setVendorSystickConfig(boolean vendorSystickConfig) {
		this.vendorSystickConfig = vendorSystickConfig;
	}
}

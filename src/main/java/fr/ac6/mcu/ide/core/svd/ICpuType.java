package fr.ac6.mcu.ide.core.svd;

/**
 * The cpu of a device
 */
public interface ICpuType {

	/** @param name the name to set */
	void setName(String name);

	/** @param revision the revision to set */
	void setRevision(String revision);

	/** @param endian the endian to set */
	void setEndian(String endian);

	/** @param mpuPresent whether an MPU is present */
	void setMpuPresent(boolean mpuPresent);

	/** @param fpuPresent whether an FPU is present */
	void setFpuPresent(boolean fpuPresent);

	/** @param nvicPrioBits the number of NVIC priority bits to set */
	void setNvicPrioBits(String nvicPrioBits);

	/** @param vendorSystickConfig whether the vendor has its own SysTick configuration */
	void setVendorSystickConfig(boolean vendorSystickConfig);
}

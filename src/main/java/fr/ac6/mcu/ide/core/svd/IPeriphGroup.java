package fr.ac6.mcu.ide.core.svd;

/**
 * A group of peripherals of a device
 */
public interface IPeriphGroup {

	/** @return the name */
	String getName();

	/**
	 * @param groupName
	 * @return whether the group has this name
	 */
	boolean equals(String groupName);
}

package fr.ac6.mcu.ide.core.svd;

/**
 * A field of a register
 */
public interface IFieldType {

	/** @return the bitOffset */
	String getBitOffset();

	/** @return the bitWidth */
	String getBitWidth();

	/** @return the access */
	String getAccess();
}

package fr.ac6.mcu.ide.core.svd;

/**
 * An interrupt of a peripheral
 */
public interface IInterruptType {

	/** @return the name */
	String getName();
}

package fr.ac6.mcu.ide.core.svd;

/**
 * An address block of a peripheral
 */
public interface IAddressBlockType {
}

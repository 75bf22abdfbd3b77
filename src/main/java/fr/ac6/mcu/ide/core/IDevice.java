package fr.ac6.mcu.ide.core;

/**
 * An MCU device described by its CMSIS-SVD file
 */
public interface IDevice {
}

package fr.ac6.mcu.debug.openocd.engine.generator;

/**
 * Generator of the OpenOCD command line of a debug launch
 */
public interface IMxUOpenOCDCmdGenerator {
}

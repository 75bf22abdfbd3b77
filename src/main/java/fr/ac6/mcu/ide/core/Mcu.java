package fr.ac6.mcu.ide.core;

import java.io.File;
import java.util.Set;

/**
 * An MCU of the MCU database
 */
public class Mcu implements ITargetPart {

	private final String name;
	private final File svd;
	private final String coreOption;
	private final String openOcdTargetScript;
	private final Set<DebugInterface> dbgIFSet;

	/**
	 * dbgIFSet is stored as given. Its iteration order decides the debug interface of generic
	 * boards.
	 */
	public Mcu(String name, File svd, String coreOption, String openOcdTargetScript, Set<DebugInterface> dbgIFSet) {
		this.name = name;
		this.svd = svd;
		this.coreOption = coreOption;
		this.openOcdTargetScript = openOcdTargetScript;
		this.dbgIFSet = dbgIFSet;
	}

	@Override
	public String getName() {
		return name;
	}

	/**
	 * @return the CMSIS-SVD file of the MCU
	 */
	public File getSvd() {
		return svd;
	}

	/**
	 * @return the core of the MCU (e.g. cortex-m4)
	 */
	public String getCoreOption() {
		return coreOption;
	}

	/**
	 * @return the name of the OpenOCD target script of the MCU (e.g. stm32f4x)
	 */
	public String getOpenOcdTargetScript() {
		return openOcdTargetScript;
	}

	/**
	 * @return the debug interfaces of the MCU
	 */
	public Set<DebugInterface> getDbgIFSet() {
		return dbgIFSet;
	}
}

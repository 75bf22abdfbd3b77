/*
 * Immutable record of a board name with its MCU, debug interface and probe, set once by the
 * constructor. Any value may be null, since the database lookups that supply them return null for
 * unknown keys.
 */
package fr.ac6.mcu.ide.core;

/**
 * A board: an MCU with its debug interface and debug device
 */
public class Board implements ITargetPart {

	private final String name;
	private final Mcu mcu;
	private final DebugInterface dbgIF;
	private final DebugDevice dbgDEV;

	public Board(String name, Mcu mcu, DebugInterface dbgIF, DebugDevice dbgDEV) {
		this.name = name;
		this.mcu = mcu;
		this.dbgIF = dbgIF;
		this.dbgDEV = dbgDEV;
	}

	@Override
	public String getName() {
		return name;
	}

	public Mcu getMcu() {
		return mcu;
	}

	public DebugInterface getDbgIF() {
		return dbgIF;
	}

	public DebugDevice getDbgDEV() {
		return dbgDEV;
	}
}

package fr.ac6.mcu.debug.stlinkclient.ui.tableviewer.model;

/**
 * An ST-Link probe seen by the ST-Link server.
 */
public class STLinkModel {
	private final String id;
	private final int vid;
	private final int pid;
	private final boolean used;

	public STLinkModel(String id, int vid, int pid, boolean used) {
		this.id = id;
		this.vid = vid;
		this.pid = pid;
		this.used = used;
	}

	/**
	 * @return the probe's serial number
	 */
	public String getID() {
		return id;
	}

	/**
	 * @return the probe's USB vendor and product ids, as vid:pid in hexadecimal
	 */
	public String getUsbID() {
		// Example: vid 0x1234 and pid 0xab give "1234:00ab".
		return String.format("%04x:%04x", vid, pid);
	}

	/**
	 * @return true while a debug session uses the probe
	 */
	public boolean isUsed() {
		return used;
	}
}

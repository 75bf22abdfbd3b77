package fr.ac6.mcu.debug.stlinkclient.ui.tableviewer.model;

import fr.ac6.mcu.debug.stlinkclient.STLinkTcpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The ST-Link probes last listed by the ST-Link server.
 */
public enum STLinkModelProvider {
	INSTANCE;

	private List<STLinkModel> stlinks = new ArrayList<STLinkModel>();

	/**
	 * Asks the ST-Link server for its probes.
	 * @return true when the list was updated, false (list kept) when no server answers
	 */
	public boolean updateSTLinks() {
		// try-with-resources closes the socket on every path.
		try (STLinkTcpClient client = new STLinkTcpClient()) {
			client.refreshDeviceList();
			List<STLinkModel> list = new ArrayList<STLinkModel>();
			for (int i = 0, n = client.getNbDevices(); i < n; i++) {
				list.add(client.getDeviceInfo(i));
			}
			// Replaced only after every probe was read, so a failure midway keeps the previous
			// list.
			stlinks = list;
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * @return the probes
	 */
	public List<STLinkModel> getSTLinks() {
		// The live list, not a copy; it is replaced, never changed in place, by updateSTLinks.
		return stlinks;
	}
}

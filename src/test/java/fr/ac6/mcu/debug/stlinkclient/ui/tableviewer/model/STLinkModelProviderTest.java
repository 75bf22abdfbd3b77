/*
 * Starts the ST-Link server through STLinkServerStandIn with serials SN1 and SN2 and checks that
 * the shared model provider lists them in that order. It then stops the server and checks that the
 * failed update keeps the earlier list instead of clearing it.
 */
package fr.ac6.mcu.debug.stlinkclient.ui.tableviewer.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.ac6.mcu.debug.stlinkclient.STLinkServerStandIn;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class STLinkModelProviderTest {

	@Test
	void listsTheProbesOfTheServerAndKeepsThemWhenItIsGone() throws Exception {
		Process server = STLinkServerStandIn.start("SN1", "SN2");
		try {
			assertTrue(STLinkModelProvider.INSTANCE.updateSTLinks());
			assertEquals(List.of("SN1", "SN2"), ids());
		} finally {
			server.destroy();
			server.waitFor();
		}
		// waitFor has ensured the server process has exited, so this update must report false.
		assertFalse(STLinkModelProvider.INSTANCE.updateSTLinks());
		assertEquals(List.of("SN1", "SN2"), ids());
	}

	private static List<String> ids() {
		return STLinkModelProvider.INSTANCE.getSTLinks().stream().map(STLinkModel::getID).collect(Collectors.toList());
	}
}

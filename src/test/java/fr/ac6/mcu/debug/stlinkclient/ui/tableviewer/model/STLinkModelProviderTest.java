package fr.ac6.mcu.debug.stlinkclient.ui.tableviewer.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.ac6.mcu.debug.stlinkclient.STLinkTcpClient;

import java.io.IOException;
import java.net.Socket;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class STLinkModelProviderTest {

	@Test
	void listsTheProbesOfTheServerAndKeepsThemWhenItIsGone() throws Exception {
		Process server = new ProcessBuilder(STLinkTcpClient.getSTLinkServerLocation(), "SN1", "SN2").inheritIO().start();
		try {
			for (int i = 0; ; i++) {
				try {
					new Socket("127.0.0.1", 7184).close();
					break;
				} catch (IOException e) {
					if (i == 100) {
						throw e;
					}
					Thread.sleep(100);
				}
			}
			assertTrue(STLinkModelProvider.INSTANCE.updateSTLinks());
			assertEquals(List.of("SN1", "SN2"), ids());
		} finally {
			server.destroy();
			server.waitFor();
		}
		assertFalse(STLinkModelProvider.INSTANCE.updateSTLinks());
		assertEquals(List.of("SN1", "SN2"), ids());
	}

	private static List<String> ids() {
		return STLinkModelProvider.INSTANCE.getSTLinks().stream().map(STLinkModel::getID).collect(Collectors.toList());
	}
}

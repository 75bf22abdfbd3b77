package fr.ac6.mcu.debug.stlinkclient;

import java.io.IOException;
import java.net.Socket;

/**
 * Starts the ST-Link server stand-in of stubs/, found on PATH
 */
public class STLinkServerStandIn {

	/**
	 * @param serials the serial numbers of the probes it serves
	 * @return the server process, once it accepts connections
	 */
	public static Process start(String... serials) throws Exception {
		String[] command = new String[serials.length + 1];
		command[0] = STLinkTcpClient.getSTLinkServerLocation();
		System.arraycopy(serials, 0, command, 1, serials.length);
		Process server = new ProcessBuilder(command).inheritIO().start();
		// Polls port 7184 every 100 ms. After 101 failed tries, about 10 s, it stops the server
		// and rethrows the last failure.
		for (int i = 0; ; i++) {
			try {
				new Socket("127.0.0.1", 7184).close();
				return server;
			} catch (IOException e) {
				if (i == 100) {
					server.destroy();
					throw e;
				}
				Thread.sleep(100);
			}
		}
	}
}

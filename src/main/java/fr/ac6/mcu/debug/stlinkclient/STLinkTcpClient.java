package fr.ac6.mcu.debug.stlinkclient;

import fr.ac6.mcu.debug.stlinkclient.ui.tableviewer.model.STLinkModel;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Client of the ST-Link server (stlink-server) listening on this machine,
 * which shares the ST-Link probes between debug sessions.
 */
public class STLinkTcpClient implements Closeable {
	private static final int PORT = 7184;
	private static final int STATUS_OK = 1;

	private final Socket socket;
	private final DataInputStream in;
	private final OutputStream out;

	/**
	 * Connects to the ST-Link server.
	 * @throws IOException when no server answers
	 */
	public STLinkTcpClient() throws IOException {
		// Only the server on this machine is reached.
		socket = new Socket("127.0.0.1", PORT);
		in = new DataInputStream(socket.getInputStream());
		out = socket.getOutputStream();
	}

	/**
	 * @return the path of the stlink-server executable found on PATH, null when it is not installed
	 */
	public static String getSTLinkServerLocation() {
		String executable = System.getProperty("os.name").startsWith("Windows") ? "stlink-server.exe" : "stlink-server";
		for (String dir : System.getenv("PATH").split(File.pathSeparator)) {
			File server = new File(dir, executable);
			if (server.isFile() && server.canExecute()) {
				return server.getPath();
			}
		}
		return null;
	}

	/**
	 * Makes the server look again for the connected probes.
	 */
	public void refreshDeviceList() throws IOException {
		// Every request is answered before the next is sent, so replies are read in request order
		// on the one stream.
		out.write(new byte[] { 0x00, 0x00 });
		checkStatus(receive(4));
	}

	/**
	 * @return the number of probes the server sees
	 */
	public int getNbDevices() throws IOException {
		out.write(0x01);
		// This reply carries no status word; its 4 bytes are the count itself.
		return receive(4).getInt();
	}

	/**
	 * @return the probe of the given index
	 */
	public STLinkModel getDeviceInfo(int index) throws IOException {
		out.write(new byte[] { 0x02, (byte) index, 0x00, 0x00, 41, 0x00, 0x00, 0x00 });
		// Reply layout: status int at 0, a NUL-padded 24-byte serial at 8, vid at 40, pid at 42,
		// and an in-use byte at 44.
		ByteBuffer reply = receive(45);
		checkStatus(reply);
		// Strips the NUL padding of the fixed-size field.
		String serial = new String(reply.array(), 8, 24, StandardCharsets.US_ASCII).replace("\0", "");
		// The & 0xffff masks read the ids as unsigned, so 0x8000 gives 32768 instead of -32768.
		return new STLinkModel(serial, reply.getShort(40) & 0xffff, reply.getShort(42) & 0xffff, reply.get(44) != 0);
	}

	private ByteBuffer receive(int size) throws IOException {
		byte[] bytes = new byte[size];
		// Blocks until all bytes arrive; an early end of stream throws EOFException, an
		// IOException.
		in.readFully(bytes);
		// Little-endian, so the bytes 01 00 00 00 read as the int 1.
		return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
	}

	private static void checkStatus(ByteBuffer reply) throws IOException {
		if (reply.getInt(0) != STATUS_OK) {
			throw new IOException("ST-Link server error " + reply.getInt(0));
		}
	}

	@Override
	public void close() throws IOException {
		socket.close();
	}
}

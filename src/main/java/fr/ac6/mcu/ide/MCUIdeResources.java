package fr.ac6.mcu.ide;

import fr.ac6.mcu.ide.core.Board;
import fr.ac6.mcu.ide.core.ITargetPart.DebugDevice;
import fr.ac6.mcu.ide.core.ITargetPart.DebugInterface;
import fr.ac6.mcu.ide.core.Mcu;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The MCU and board database
 */
public class MCUIdeResources {

	/**
	 * No leading slash, so getResourceAsStream resolves it next to this class in its package.
	 */
	private static final String TARGETS_FILE = "targets.xml"; //$NON-NLS-1$

	private static MCUIdeResources instance;

	private final Map<String, Mcu> mcuMap = new HashMap<String, Mcu>();
	private final Map<String, Board> boardMap = new HashMap<String, Board>();

	/**
	 * @return the database, loaded on first use
	 */
	public static synchronized MCUIdeResources getInstance() {
		// synchronized so concurrent first calls load only one database.
		if (instance == null) {
			instance = new MCUIdeResources();
		}
		return instance;
	}

	private MCUIdeResources() {
		// Any failure, such as a missing file, which gives a null stream, or bad XML, becomes
		// IllegalStateException. instance then stays null, so the next call tries again.
		try (InputStream in = MCUIdeResources.class.getResourceAsStream(TARGETS_FILE)) {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			// getElementsByTagName searches all descendants, so mcu elements are found at any
			// depth.
			NodeList mcuNodes = root.getElementsByTagName("mcu"); //$NON-NLS-1$
			for (int i = 0; i < mcuNodes.getLength(); i++) {
				Element mcuElement = (Element) mcuNodes.item(i);
				// A LinkedHashSet keeps the file order of a space-separated list such as "swd
				// jtag". The first entry becomes the interface of generic boards.
				Set<DebugInterface> dbgIFSet = new LinkedHashSet<DebugInterface>();
				for (String dbgIF : mcuElement.getAttribute("dbgIF").split(" ")) { //$NON-NLS-1$ //$NON-NLS-2$
					dbgIFSet.add(DebugInterface.fromXmlKey(dbgIF));
				}
				Mcu mcu = new Mcu(mcuElement.getAttribute("name"), new File(mcuElement.getAttribute("svd")), //$NON-NLS-1$ //$NON-NLS-2$
						mcuElement.getAttribute("core"), mcuElement.getAttribute("openocdTarget"), dbgIFSet); //$NON-NLS-1$ //$NON-NLS-2$
				// For duplicate names the later MCU replaces the earlier one.
				mcuMap.put(mcu.getName(), mcu);
			}
			// MCUs are read first so that getMcu can resolve each board's mcu attribute. An
			// unknown name gives the board a null MCU.
			NodeList boardNodes = root.getElementsByTagName("board"); //$NON-NLS-1$
			for (int i = 0; i < boardNodes.getLength(); i++) {
				Element boardElement = (Element) boardNodes.item(i);
				Board board = new Board(boardElement.getAttribute("name"), getMcu(boardElement.getAttribute("mcu")), //$NON-NLS-1$ //$NON-NLS-2$
						DebugInterface.fromXmlKey(boardElement.getAttribute("dbgIF")), DebugDevice.fromXmlKey(boardElement.getAttribute("dbgDEV"))); //$NON-NLS-1$ //$NON-NLS-2$
				boardMap.put(board.getName(), board);
			}
		} catch (Exception e) {
			throw new IllegalStateException("The MCU database " + TARGETS_FILE + " can't be read", e); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * @param name
	 * @return the MCU of this name, or null if it is unknown
	 */
	public Mcu getMcu(String name) {
		return mcuMap.get(name);
	}

	/**
	 * @param name
	 * @return the board of this name, or null if it is unknown
	 */
	public Board getBoard(String name) {
		return boardMap.get(name);
	}
}

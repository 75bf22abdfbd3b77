package fr.ac6.mcu.ide.core;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * A part of the debugged target: an MCU or a board
 */
public interface ITargetPart {

	/**
	 * @return the name of the target part
	 */
	String getName();

	/**
	 * Debug interfaces, with the clock frequencies (kHz) that the ST-Link probes support for them
	 */
	public enum DebugInterface {
		/**
		 * The values are in kHz and their order here does not matter. The TreeSet sorts them
		 * ascending, so last() gives 4000 for SWD and 9000 for JTAG.
		 */
		SWD("swd", "SWD", 4000.0, 1800.0, 950.0, 480.0, 240.0, 125.0, 100.0, 50.0, 25.0, 15.0, 5.0), //$NON-NLS-1$ //$NON-NLS-2$
		JTAG("jtag", "JTAG", 9000.0, 4500.0, 2250.0, 1125.0, 562.0, 281.0, 140.0); //$NON-NLS-1$ //$NON-NLS-2$

		private final String xmlKey;
		private final String decorationLabel;
		private final SortedSet<Double> supportedFrequencySet;

		private DebugInterface(String xmlKey, String decorationLabel, Double... supportedFrequencies) {
			this.xmlKey = xmlKey;
			this.decorationLabel = decorationLabel;
			// Wrapped unmodifiable because the set is shared enum state handed to every caller.
			this.supportedFrequencySet = Collections.unmodifiableSortedSet(new TreeSet<Double>(Arrays.asList(supportedFrequencies)));
		}

		public String getXmlKey() {
			return xmlKey;
		}

		public String getDecorationLabel() {
			return decorationLabel;
		}

		/**
		 * @return the supported frequencies in kHz
		 */
		public SortedSet<Double> getSupportedFrequencySet() {
			return supportedFrequencySet;
		}

		public Double getMaxSupportedFrequency() {
			return supportedFrequencySet.last();
		}

		/**
		 * @param xmlKey
		 * @return the debug interface of this key, or null if there is none
		 */
		public static DebugInterface fromXmlKey(String xmlKey) {
			for (DebugInterface debugInterface : values()) {
				// The match is exact and case-sensitive. A null key returns null since
				// equals(null) is false.
				if (debugInterface.xmlKey.equals(xmlKey)) {
					return debugInterface;
				}
			}
			return null;
		}

		/**
		 * @param frequency in kHz
		 * @return the frequency in MHz from 1000 kHz, else in kHz (e.g. "1.8 MHz", "950 kHz")
		 */
		public static String getReadableFrequency(Double frequency) {
			// Examples: 1800 becomes 1.8, giving "1.8 MHz". 950 strips to 9.5E+2, which
			// toPlainString prints as "950 kHz". A null frequency throws on unboxing.
			if (frequency >= 1000) {
				return BigDecimal.valueOf(frequency / 1000).stripTrailingZeros().toPlainString() + " MHz"; //$NON-NLS-1$
			}
			return BigDecimal.valueOf(frequency).stripTrailingZeros().toPlainString() + " kHz"; //$NON-NLS-1$
		}
	}

	/**
	 * Debug devices: the ST-Link probes
	 */
	public enum DebugDevice {
		/**
		 * These keys match the dbgDEV attribute of targets.xml.
		 */
		STLINK_V2("stlink-v2"), //$NON-NLS-1$
		STLINK_V2_1("stlink-v2-1"), //$NON-NLS-1$
		STLINK_V3("stlink-v3"); //$NON-NLS-1$

		private final String xmlKey;

		private DebugDevice(String xmlKey) {
			this.xmlKey = xmlKey;
		}

		public String getXmlKey() {
			return xmlKey;
		}

		/**
		 * @param xmlKey
		 * @return the debug device of this key, or null if there is none
		 */
		public static DebugDevice fromXmlKey(String xmlKey) {
			for (DebugDevice debugDevice : values()) {
				if (debugDevice.xmlKey.equals(xmlKey)) {
					return debugDevice;
				}
			}
			return null;
		}
	}

	/**
	 * Debug device keys of the older launch configurations
	 */
	public enum DebugDeviceLegacy {
		/**
		 * Older keys such as "ST-LinkV2" differ from DebugDevice keys, so DebugDevice.fromXmlKey
		 * returns null for them. This enum maps them over.
		 */
		ST_LINK_V2("ST-LinkV2", DebugDevice.STLINK_V2), //$NON-NLS-1$
		ST_LINK_V2_1("ST-LinkV2-1", DebugDevice.STLINK_V2_1); //$NON-NLS-1$

		private final String xmlKey;
		private final DebugDevice common;

		private DebugDeviceLegacy(String xmlKey, DebugDevice common) {
			this.xmlKey = xmlKey;
			this.common = common;
		}

		/**
		 * @return the debug device known under this legacy key
		 */
		public DebugDevice getCommon() {
			return common;
		}

		/**
		 * @param xmlKey
		 * @return the legacy debug device of this key, or null if the key is not a legacy one
		 */
		public static DebugDeviceLegacy fromXmlKey(String xmlKey) {
			for (DebugDeviceLegacy debugDevice : values()) {
				if (debugDevice.xmlKey.equals(xmlKey)) {
					return debugDevice;
				}
			}
			return null;
		}
	}
}

package fr.ac6.mcu.debug.registry;

import java.io.File;

/**
 * A provider of a folder of SVD files, contributed to the extension point
 * <code>fr.ac6.mcu.debug.svdRepositoryProvider</code>
 */
public interface IMCUDebugSvdProvider {

	/** @return the folder holding the SVD files */
	File getSvdRepository();
}

/*
 * Resolves paths to resources under the debug plugin's resource location and loads CMSIS SVD
 * peripheral descriptions into a Device. The SVD loader first searches the bundled
 * STMicroelectronics SVD folder and then each registered SVD provider's repository. When a device
 * file is found, the ARM core SVD, if present, is parsed together with it. Failures are reported
 * in an error dialog and yield null.
 */
package fr.ac6.mcu.debug;

import fr.ac6.mcu.debug.registry.IMCUDebugSvdProvider;
import fr.ac6.mcu.debug.registry.MCUDebugRegistry;
import fr.ac6.mcu.debug.svd.core.Device;
import fr.ac6.mcu.debug.svd.core.SVDEmptyElementException;
import fr.ac6.mcu.debug.svd.parser.SVDParser;
import fr.ac6.mcu.debug.ui.LaunchMessages;
import fr.ac6.mcu.ide.MCUIdePlugin;
import fr.ac6.mcu.ide.core.Mcu;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.xml.sax.SAXException;

public class MCUDebugResources {

	/**
	 * Path relative to the OpenOCD resource folder; the separator is platform-specific, so it
	 * suits File paths rather than URLs.
	 */
	public static String OPENOCD_TRACE_REFERENCE_FILE = "st_trace_analyzer"+File.separator+"openOcdTraceReferences.xml";
	
	public static String OPENOCD_DIR = "openocd";
	public static String CMSIS_DIR = "cmsis";
	public static String STM_CMSIS_SVD_DIR = "STMicroelectronics_CMSIS_SVD";
	public static String ARM_CMSIS_SVD_DIR = "ARM_CMSIS_SVD";
	public static String EXTENSION_SVD = ".svd";
	
	public static File getOpenOcdProcessErrorTrace(){
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		File openOcdTraceReferenceFile = null;
		try {
			// Only builds the path; the file's existence is not checked, so callers may receive a
			// File that names nothing on disk.
			openOcdTraceReferenceFile = new File(MCUDebugPlugin.getResourceLocation()+File.separatorChar+OPENOCD_DIR+File.separatorChar+OPENOCD_TRACE_REFERENCE_FILE);
		
		} catch (URISyntaxException e) {
			ErrorDialog.openError(shell, "Loading OpenOCD trace reference error", "OpenOCD trace reference not found", new Status(IStatus.ERROR,"fr.ac6.mcu.debug","Loading OpenOCD trace reference error"));
			e.printStackTrace();
		} catch (IOException e) {
			ErrorDialog.openError(shell, "Loading OpenOCD trace reference error", "OpenOCD trace reference not found", new Status(IStatus.ERROR,"fr.ac6.mcu.debug","Loading OpenOCD trace reference error"));
			e.printStackTrace();
		}
		// Null only when the resource location could not be resolved, after the error dialog has
		// been shown.
		return openOcdTraceReferenceFile;
	}
	
	/**
	 * Returns null when no device SVD is found (silently) or when loading fails (after a dialog).
	 * The core SVD is never parsed on its own; it is only added to the parse when a device file is
	 * found.
	 */
	public static Device loadCMSISDevice(String svdFilename, String coreSvdFilename){
		File CMSIS;
		Device device = null;
		ArrayList<File> arrayFile = new ArrayList<>();
		try {
			// Core peripherals of the MCU's ARM core, parsed with the device's own
			File coreSvd = new File(MCUDebugPlugin.getResourceLocation()+File.separatorChar+CMSIS_DIR+File.separatorChar+ARM_CMSIS_SVD_DIR+File.separatorChar+coreSvdFilename);
			if(coreSvd.exists()){
				arrayFile.add(coreSvd);
			}
			CMSIS = new File(MCUDebugPlugin.getResourceLocation()+File.separatorChar+CMSIS_DIR+File.separatorChar+STM_CMSIS_SVD_DIR+File.separatorChar+svdFilename);
			
			// A name without the ".svd" suffix skips the bundled folder and goes straight to the
			// providers, though it can never match there either.
			if(CMSIS.getName().endsWith(".svd") && CMSIS.exists()){
				arrayFile.add(CMSIS);
				SVDParser svdParser = new SVDParser(arrayFile.toArray(new File[0]));
				device = svdParser.parseIntoDevice();
			}else{
				// Fall back to the SVD repositories contributed by registered providers
				for (IMCUDebugSvdProvider svdRepositoryProvider : MCUDebugRegistry.getInstance().getSvdRepositoryProviderSet()) {
					// Providers without a repository are skipped; the first repository containing
					// the file wins, and the break stops further parsing.
					if(svdRepositoryProvider.getSvdRepository() != null){
						CMSIS = new File(svdRepositoryProvider.getSvdRepository() , svdFilename);
						if(CMSIS.getName().endsWith(".svd") && CMSIS.exists()){
							arrayFile.add(CMSIS);
							SVDParser svdParser = new SVDParser(arrayFile.toArray(new File[0]));
							device = svdParser.parseIntoDevice();
							break;
						}
					}
				}
			}
		} catch (URISyntaxException e) {
			MCUIdePlugin.errorDialog(MCUIdePlugin.getShell(),LaunchMessages.Svd_Loading_InternalError_Dialog_Title,LaunchMessages.Svd_Loading_InternalError_Dialog_Msg,e);
			e.printStackTrace();
		} catch (IOException e) {
			MCUIdePlugin.errorDialog(MCUIdePlugin.getShell(),LaunchMessages.Svd_Loading_InternalError_Dialog_Title,LaunchMessages.Svd_Loading_InternalError_Dialog_Msg0,e);
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			MCUIdePlugin.errorDialog(MCUIdePlugin.getShell(),LaunchMessages.Svd_Loading_InternalError_Dialog_Title,LaunchMessages.Svd_Loading_InternalError_Dialog_Msg1,e);
			e.printStackTrace();
		} catch (SAXException e) {
			MCUIdePlugin.errorDialog(MCUIdePlugin.getShell(),LaunchMessages.Svd_Loading_InternalError_Dialog_Title,LaunchMessages.Svd_Loading_InternalError_Dialog_Msg2,e);
			e.printStackTrace();
		} catch (SVDEmptyElementException e) {
			MCUIdePlugin.errorDialog(MCUIdePlugin.getShell(),LaunchMessages.Svd_Loading_InternalError_Dialog_Title,LaunchMessages.Svd_Loading_InternalError_Dialog_Msg3,e);
			e.printStackTrace();
		}
		return device;
	}
	
	public static Device loadCMSISDevice(Mcu mcu){
		// Only the SVD's name is used; its location is resolved by the overload. The core file
		// name is the core option plus ".svd", e.g. "X" becomes "X.svd" in the ARM SVD folder.
		return loadCMSISDevice(mcu.getSvd().getName(),mcu.getCoreOption()+EXTENSION_SVD);
	}
}

package fr.ac6.mcu.ide.core;

import fr.ac6.mcu.ide.MCUIdePlugin;
import fr.ac6.mcu.ide.MCUIdeResources;
import fr.ac6.mcu.ide.core.ITargetPart.DebugDevice;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IManagedBuildInfo;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Shell;

/**
 * The target parts (board, MCU) of a project's build configurations
 */
public class MCUIdeProjectTargetPartsManager {

	/**
	 * Option superclass IDs, looked up in each configuration's toolchain.
	 */
	private static final String BOARD_OPTION = "fr.ac6.managedbuild.option.gnu.cross.board"; //$NON-NLS-1$
	private static final String MCU_OPTION = "fr.ac6.managedbuild.option.gnu.cross.mcu"; //$NON-NLS-1$

	/**
	 * What the board is used for
	 */
	public enum BoardUsageType {
		PRJ_DEBUG
	}

	private final IProject project;
	private final BoardUsageType boardUsageType;
	/** the generic boards given to the configurations that name no board, by configuration ID */
	private final Map<String, Board> appliedBoardMap = new HashMap<String, Board>();

	public MCUIdeProjectTargetPartsManager(IProject project, BoardUsageType boardUsageType) {
		this.project = project;
		this.boardUsageType = boardUsageType;
	}

	/**
	 * @param configuration
	 * @return the board named by the build configuration, else the board applied to it, else null
	 */
	public Board getBoard(IConfiguration configuration) {
		// A board named in the build option wins. An absent option gives a null name, which the
		// database map misses, and the applied board is tried next.
		Board board = MCUIdeResources.getInstance().getBoard(getOptionValue(configuration, BOARD_OPTION));
		return board != null ? board : appliedBoardMap.get(configuration.getId());
	}

	/**
	 * Give each build configuration that names no board a generic board of its MCU
	 * @param shell the shell of the error dialog
	 * @param showError whether an MCU unknown to the database is reported
	 */
	public void applyBoard(Shell shell, boolean showError) {
		IManagedBuildInfo buildInfo = ManagedBuildManager.getBuildInfo(project);
		if (buildInfo == null) {
			return;
		}
		for (IConfiguration configuration : buildInfo.getManagedProject().getConfigurations()) {
			// Configurations that already have a board, named or applied, are skipped, so repeated
			// calls keep earlier applied boards.
			if (getBoard(configuration) != null) {
				continue;
			}
			String mcuName = getOptionValue(configuration, MCU_OPTION);
			Mcu mcu = MCUIdeResources.getInstance().getMcu(mcuName);
			if (mcu != null) {
				// The generic board takes the MCU's name, its first debug interface in targets.xml
				// order, and ST-Link V2-1.
				appliedBoardMap.put(configuration.getId(), new Board(mcuName, mcu, mcu.getDbgIFSet().iterator().next(), DebugDevice.STLINK_V2_1));
			} else if (showError) {
				// mcuName may be null and then prints as "null". The usage type prints as its enum
				// name, e.g. PRJ_DEBUG.
				MCUIdePlugin.errorDialog(shell, "Unknown MCU", "The MCU '" + mcuName + "' of the " + boardUsageType + " configuration " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						+ configuration.getId() + " of " + project.getName() + " is not known", null); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
	}

	private static String getOptionValue(IConfiguration configuration, String optionId) {
		IOption option = configuration.getToolChain().getOptionBySuperClassId(optionId);
		return option == null ? null : (String) option.getValue();
	}
}

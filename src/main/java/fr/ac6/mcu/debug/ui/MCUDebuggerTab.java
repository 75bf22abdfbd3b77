/*
 * Builds and drives a launch-configuration tab for the debug dialog that edits the GDB command,
 * the OpenOCD command, port and options, and how the OpenOCD script is obtained: generated from
 * generator options (automated mode) or supplied by the user as a file. createControl builds the
 * widgets and registers a launch-configuration listener; initializeFrom copies configuration
 * attributes into the widgets and, in automated mode, regenerates the script; performApply writes
 * the widgets back; isValid and canSave judge the result. Widget edits only schedule a dialog
 * refresh, while script checks update the shared flags isOpenOcdScriptFileValid and
 * isOpenOcdScriptFileInterpretable that isValid, canSave and the error panels read. The
 * isInitializationOnGoing flag keeps programmatic text changes from re-entering the script-path
 * rewrite. An optional shared-probe section lists boards from STLinkModelProvider and stores the
 * one checked row.
 */
package fr.ac6.mcu.debug.ui;

import fr.ac6.mcu.debug.MCUDebugPlugin;
import fr.ac6.mcu.debug.launching.MCUGDBJtagDSFLaunchConfigurationDelegate;
import fr.ac6.mcu.debug.openocd.IOPENOCDLaunchConfigurationConstants;
import fr.ac6.mcu.debug.openocd.IOPENOCDLaunchConfigurationConstants.ResetMode;
import fr.ac6.mcu.debug.openocd.engine.generator.IMxUOpenOCDScriptGenerator;
import fr.ac6.mcu.debug.openocd.engine.generator.MCUOpenOCDScriptGenerator;
import fr.ac6.mcu.debug.openocd.engine.interpreter.IMxUOpenOCDScriptInterpreter;
import fr.ac6.mcu.debug.openocd.engine.interpreter.MCUOpenOCDScriptInterpreter;
import fr.ac6.mcu.debug.openocd.setup.MCUDebugOpenOCDCommonSetupManager.OpenOCDScriptingMode;
import fr.ac6.mcu.debug.openocd.setup.MCUDebugOpenOCDSetupManagerFactory;
import fr.ac6.mcu.debug.openocd.variables.IMxUOpenOCDEnvironmentVariableResolver;
import fr.ac6.mcu.debug.openocd.variables.MCUOpenOCDEnvironmentVariableResolver;
import fr.ac6.mcu.debug.stlinkclient.STLinkTcpClient;
import fr.ac6.mcu.debug.stlinkclient.ui.tableviewer.ManagerSTLinkCheckboxTableViewer;
import fr.ac6.mcu.debug.stlinkclient.ui.tableviewer.model.STLinkModel;
import fr.ac6.mcu.debug.stlinkclient.ui.tableviewer.model.STLinkModelProvider;
import fr.ac6.mcu.ide.MCUIdePlugin;
import fr.ac6.mcu.ide.MCUIdeResources;
import fr.ac6.mcu.ide.core.Board;
import fr.ac6.mcu.ide.core.ITargetPart.DebugDevice;
import fr.ac6.mcu.ide.core.ITargetPart.DebugDeviceLegacy;
import fr.ac6.mcu.ide.core.ITargetPart.DebugInterface;
import fr.ac6.mcu.ide.core.MCUIdeProjectTargetPartsManager;
import fr.ac6.mcu.ide.core.MCUIdeProjectTargetPartsManager.BoardUsageType;
import fr.ac6.mcu.ide.core.Mcu;
import fr.ac6.mcu.utils.files.FileUtils;

import java.io.File;
import java.io.IOException;

import org.eclipse.cdt.debug.gdbjtag.ui.GDBJtagImages;
import org.eclipse.cdt.debug.gdbjtag.ui.Messages;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IManagedBuildInfo;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationListener;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.debug.ui.StringVariableSelectionDialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.resource.LocalResourceManager;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

import tcl.lang.TclException;

/**
 * Class used to create the Debugger Tab used inside the Debug Run/Config. manager.
 */
@SuppressWarnings("restriction")
public class MCUDebuggerTab extends AbstractLaunchConfigurationTab implements IMxUDebuggerTab
{
	/** The tab (widget) ID of this tab. */
	private static final String TAB_ID = "fr.ac6.mcu.debug.launch.debuggerTab"; //$NON-NLS-1$

	/**
	 * Attribute key under which performApply stores the ID of the single checked probe row;
	 * refreshManager reads it back so the same row is checked again after a rescan.
	 */
	private static final String STLINK_SELECTED = "fr.ac6.mcu.debug.launch.debuggerTab.STLINK"; //$NON-NLS-1$
	
	/** The empty {@link String}. */
	private static final String EMPTY_STRING = ""; //$NON-NLS-1$
	
	/** The double quote {@link String}. */
	private static final String DOUBLE_QUOTE = "\""; //$NON-NLS-1$
	
	/**
	 * The parent handed to createControl, held as a ScrolledComposite; every time a group is shown
	 * or hidden its minimum size is recomputed from tabComposite so the scrollbars follow the new
	 * content height.
	 */
	private ScrolledComposite parentComposite;
	private Composite tabComposite;

	/**
	 * The generator options group is hidden by setting exclude on its own GridData, not only by
	 * making it invisible; isGeneratorShowOptionGroup is the user's show/hide choice and is saved
	 * to OPENOCD_GENERATOR_OPTION in automated mode.
	 */
	private Group						generatorOptionGroup;
	private GridData					generatorOptionGroupGridData;
	private Composite					generatorShowOptionComposite;
	private Button						generatorShowOptionGroupBtn;
	private	boolean						isGeneratorShowOptionGroup;
	/**
	 * Width hint shared by every Browse, Variables and Reload button so the buttons line up across
	 * rows.
	 */
	private int defaultButtonWidth = 75;
	
	/**
	 * The error and warning panels each keep their GridData so doUpdateOpenOcdScriptCheckMessages
	 * can drop a hidden panel from the layout instead of leaving a blank gap.
	 */
	private Composite	invalidConfigurationScriptFileErrorComposite;
	private GridData	invalidConfigurationScriptFileErrorGridData;
	
	private Composite	nonInterpretableConfigurationScriptFileWarningComposite;
	private GridData	nonInterpretableConfigurationScriptFileWarningGridData;

	/**
	 * Checkbox inside the non-interpretable warning panel; its clicks change the shared-device
	 * state only while end-user mode is selected.
	 */
	private Button		enableShareableDeviceOptionNonInterpretableRescueButton;
	
	/**
	 * Resolved from the configuration in initializeFrom; used as the start folder of the script
	 * file dialog and as the location for deleting generated scripts, both only when the project
	 * exists.
	 */
	IProject					project;
	/**
	 * The most recent configuration seen by initializeFrom or performApply; script path
	 * resolution, interpretation and the selected-probe lookup all use it, and each of them does
	 * nothing useful while it is null.
	 */
	private ILaunchConfiguration	launchConfig;

	private Text gdbCommand;

	private Text openOCDCommand;
	
	private Text portNumber;
	
	private Text textOptionsDbg;

	private	Button						endUserProvidedScriptingModeBtn;
	private Button						automatedScriptingModeBtn;
	private Text						configurationFileText;
	
	private ComboViewer comboResetMode;
	private Button						enableLowPowerModeDebugButton;
	private Button						enableWatchdogStopWhenHaltedButton;
	private Button						enableShareableDeviceOptionButton;
	private Link		enableShareableDeviceOptionLink;
	/**
	 * Effective shared-device state, which can differ from the checkbox: it is forced back to
	 * false when the probe server is not installed, and in end-user mode it comes from
	 * interpreting the script. It decides whether the probe table is shown.
	 */
	private boolean						isShareableDeviceEnabled = false;
	private ComboViewer comboDbgIF;
	private ComboViewer
	     comboDbgIFFrequency;
	
	/**
	 * True while code sets configurationFileText itself, so the modify listener and
	 * doOnEndUserProvidedScriptUpdate do not rewrite the path again from inside their own setText
	 * call.
	 */
	private boolean						isInitializationOnGoing;
	/**
	 * Both start true and are recomputed by doCheckConfigurationScript; the first gates isValid
	 * and canSave, the second shows the non-interpretable warning when a user script cannot be run
	 * by the interpreter.
	 */
	private boolean						isOpenOcdScriptFileValid = true;
	private boolean						isOpenOcdScriptFileInterpretable = true;

	private Button						browseConfigurationScriptFileBtn;
	private Button						scanConfigurationScriptFileBtn;
	private	Group						openOcdScriptGroup;

	private Group stlinkClientSetupGroup;

	private Composite managerSTLinkClientTableComposite;

	private Label nbBoardConnectedLabel;
	
	/**
	 * Created lazily the first time the shared-device option becomes enabled with the server
	 * installed; it stays null before that, which is why callers test it before refreshing.
	 */
	private ManagerSTLinkCheckboxTableViewer managerStlinkTableViewer = null;
	
	/**
	 * Registered in initialize and unregistered in dispose; it stays null for a tab whose controls
	 * were never created.
	 */
	private ILaunchConfigurationListener launchConfigurationListener;
	
	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#getName()
	 */
	@Override
	public String getName()
	{
		return LaunchMessages.LaunchConfigurationDebuggerTab_Label;
	}

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#getImage()
	 */
	@Override
	public Image getImage()
	{
		return GDBJtagImages.getDebuggerTabImage();
	}

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#setDefaults(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
	 */
	@Override
	public void setDefaults(ILaunchConfigurationWorkingCopy configuration)
	{
		// Delegates to doSetDefaults, which the tab's interface also exposes so the same defaults
		// can be written without going through the dialog.
		doSetDefaults(configuration);
	}

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#createControl(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	public void createControl(Composite parent)
	{

		// The parent must really be a ScrolledComposite or this cast fails. The groups are built
		// first, then initialize fills the combos they created, and setControl comes last: until
		// then getControl is null, so change listeners fired during construction schedule no
		// dialog update.
		parentComposite = (ScrolledComposite) parent;
		this.tabComposite = new Composite(parentComposite, SWT.NONE);
		tabComposite.setLayout(new GridLayout());
		
		
		createGdbSetupGroup(tabComposite);
        createOpenOcdSetupGroup(tabComposite);
        createSTLinkClientSetupGroup(tabComposite);
        initialize();
        setControl(tabComposite);
    }
	
	private void initialize()
	{
		 // Combos get their full item lists here; the frequency list is seeded from the default
		 // interface and is replaced whenever a different interface is selected.
		 comboResetMode.setInput(ResetMode.values());
		 comboDbgIF.setInput(DebugInterface.values());
		 comboDbgIFFrequency.setInput(DebugInterface.fromXmlKey(IOPENOCDLaunchConfigurationConstants.DEFAULT_OPENOCD_INTERFACE).getSupportedFrequencySet());		
		 
		 // Remove the generated OpenOCD script when its launch configuration is removed
		 launchConfigurationListener = new ILaunchConfigurationListener()
		{
			
			@Override
			public void launchConfigurationRemoved(ILaunchConfiguration configuration)
			{
				// Deleting a configuration also deletes the script generated under its name in the
				// current project; a user-supplied script is never touched because only the
				// generator's local file is targeted.
				doOnLaunchConfigurationRemoval(configuration);
			}
			
			@Override
			public void launchConfigurationChanged(ILaunchConfiguration configuration)
			{
			}
			
			@Override
			public void launchConfigurationAdded(ILaunchConfiguration configuration)
			{
			}
		};
		 // Registered on the launch manager for the lifetime of the tab, so removals are seen even
		 // while another configuration is shown.
		 MCUGDBJtagDSFLaunchConfigurationDelegate.getLaunchManager().addLaunchConfigurationListener(launchConfigurationListener);
	}
	
	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#dispose()
	 */
	@Override
	public void dispose()
	{
		// A tab that only set defaults has no listener
		if (launchConfigurationListener != null)
		{
			MCUGDBJtagDSFLaunchConfigurationDelegate.getLaunchManager().removeLaunchConfigurationListener(launchConfigurationListener);
		}
		// The listener removal above must precede the base dispose so no removal event reaches a
		// half-disposed tab.
		super.dispose();
	}

	private void createGdbSetupGroup(Composite parent) {

		// A one-column group that holds only the GDB command row.
		Group group = new Group(parent, SWT.NONE);
		group.setLayout(new GridLayout());
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		group.setText(Messages.getString("GDBJtagDebuggerTab.gdbSetupGroup_Text")); //$NON-NLS-1$

		createGdbCommandSetupControl(group);
	}

	private void createGdbCommandSetupControl(Composite parent) {

		// Three-column grid: the label spans all three columns on its own row, then the text field
		// fills the first column and the Browse and Variables buttons take the other two.
		Composite comp = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		comp.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 1;
		comp.setLayoutData(gd);

		Label label = new Label(comp, SWT.NONE);
		label.setText(Messages.getString("GDBJtagDebuggerTab.gdbCommandLabel")); //$NON-NLS-1$
		gd = new GridData();
		gd.horizontalSpan = 3;
		label.setLayoutData(gd);

		gdbCommand = new Text(comp, SWT.SINGLE | SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gdbCommand.setLayoutData(gd);
		gdbCommand.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				// Edits only schedule a dialog refresh; the text is read and stored later by
				// performApply.
				doUpdateLaunchConfigurationDialog();
			}
		});

		Button gdbCommandBrowseBtn = new Button(comp, SWT.NONE);
		gdbCommandBrowseBtn.setText(Messages.getString("GDBJtagDebuggerTab.gdbCommandBrowse")); //$NON-NLS-1$
		GridData gdbCommandBrowseBtnGridData = new GridData(GridData.HORIZONTAL_ALIGN_END);
		gdbCommandBrowseBtnGridData.widthHint = defaultButtonWidth;
		gdbCommandBrowseBtn.setLayoutData(gdbCommandBrowseBtnGridData);
		gdbCommandBrowseBtn.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The chosen file replaces the whole command text, wrapped in double quotes when
				// the path contains a space.
				doOnBrowseButtonSelection(Messages.getString("GDBJtagDebuggerTab.gdbCommandBrowse_Title"), gdbCommand); //$NON-NLS-1$
			}
		});

		Button gdbCommandVariableBtn = new Button(comp, SWT.NONE);
		gdbCommandVariableBtn.setText(Messages.getString("GDBJtagDebuggerTab.gdbCommandVariable")); //$NON-NLS-1$
		GridData gdbCommandVariableBtnGridData = new GridData(GridData.HORIZONTAL_ALIGN_END);
		gdbCommandVariableBtnGridData.widthHint = defaultButtonWidth;
		gdbCommandVariableBtn.setLayoutData(gdbCommandVariableBtnGridData);
		gdbCommandVariableBtn.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The chosen variable expression is appended to the end of the text, not inserted
				// at the cursor.
				doOnVariablesButtonSelection(gdbCommand);
			}
		});
	}

	private void createOpenOcdSetupGroup(Composite parent)
	{
		// The OpenOCD group stacks the command row, the options box, the port row and the script
		// section, in that order.
		Group group = new Group(parent, SWT.NONE);
		group.setLayout(new GridLayout());
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		group.setText(LaunchMessages.LaunchConfigurationDebuggerTab_OpenOcd_Group_Label);

		createOpenOCDCommandSetupControl(group);
		createExtraOptionSetupControl(group);
		createPortSetupControl(group);
		createScriptControl(group);
	}

	private void createOpenOCDCommandSetupControl(Composite parent) {

		// Same three-column layout as the GDB command row, and it reuses the GDB browse and
		// variables labels and dialog title.
		Composite comp = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		comp.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 1;
		comp.setLayoutData(gd);

		Label label = new Label(comp, SWT.NONE);
		label.setText(LaunchMessages.LaunchConfigurationDebuggerTab_OpenOcd_Command_Label);
		gd = new GridData();
		gd.horizontalSpan = 3;
		label.setLayoutData(gd);

		openOCDCommand = new Text(comp, SWT.SINGLE | SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		openOCDCommand.setLayoutData(gd);
		openOCDCommand.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				doUpdateLaunchConfigurationDialog();
			}
		});

		Button openOcdCommandBrowseBtn = new Button(comp, SWT.NONE);
		openOcdCommandBrowseBtn.setText(Messages.getString("GDBJtagDebuggerTab.gdbCommandBrowse")); //$NON-NLS-1$
		GridData openOcdCommandBrowseBtnGridData = new GridData(GridData.HORIZONTAL_ALIGN_END);
		openOcdCommandBrowseBtnGridData.widthHint = defaultButtonWidth;
		openOcdCommandBrowseBtn.setLayoutData(openOcdCommandBrowseBtnGridData);
		openOcdCommandBrowseBtn.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				doOnBrowseButtonSelection(Messages.getString("GDBJtagDebuggerTab.gdbCommandBrowse_Title"), openOCDCommand); //$NON-NLS-1$
			}
		});

		Button openOcdCommandVariableBtn = new Button(comp, SWT.NONE);
		openOcdCommandVariableBtn.setText(Messages.getString("GDBJtagDebuggerTab.gdbCommandVariable")); //$NON-NLS-1$
		GridData openOcdCommandVariableBtnGridData = new GridData(GridData.HORIZONTAL_ALIGN_END);
		openOcdCommandVariableBtnGridData.widthHint = defaultButtonWidth;
		openOcdCommandVariableBtn.setLayoutData(openOcdCommandVariableBtnGridData);
		openOcdCommandVariableBtn.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				doOnVariablesButtonSelection(openOCDCommand);
			}
		});
	}

	
	private void createExtraOptionSetupControl(Composite parent)
	{
		// The extra options box is multi-line and stored verbatim, line breaks included, under
		// OPENOCD_OTHER_OPTIONS.
		Composite comp = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		comp.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 1;
		comp.setLayoutData(gd);

		// Option Group
		//-------------
		Label lDbgOptions = new Label(comp, SWT.NONE);
		lDbgOptions.setText(LaunchMessages.LaunchConfigurationDebuggerTab_OpenOcd_Options_Label);
		lDbgOptions.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1));

		textOptionsDbg = new Text(comp, SWT.BORDER | SWT.V_SCROLL | SWT.MULTI);
		textOptionsDbg.setLayoutData(new GridData(GridData.FILL_BOTH));

		textOptionsDbg.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				doUpdateLaunchConfigurationDialog();
			}
		});
	}

	private void createPortSetupControl(Composite parent) {

		Composite comp = new Composite(parent, SWT.NONE);
		comp.setLayout(new GridLayout(2, false));
		comp.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, true));

		Label label = new Label(comp, SWT.NONE);
		label.setText(Messages.getString("GDBJtagDebuggerTab.portNumberLabel")); //$NON-NLS-1$
		label.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false));

		// The port is free text here; isValid rejects anything that is not digits and performApply
		// falls back to 3333 when the field is empty.
		portNumber = new Text(comp, SWT.BORDER);
		GridData gd = new GridData();
		gd.widthHint = 40;
		portNumber.setLayoutData(gd);
		portNumber.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				doUpdateLaunchConfigurationDialog();
			}
		});
	}
	
	/**
	 * Create the GUI part used to manage the OpenOCD script
	 * @param parent
	 */
	private void createScriptControl(Composite parent) {

		// Kept as a separate step from createScriptSetupGroup, which does the actual building.
		createScriptSetupGroup(parent);
	}
	
	/**
	 * Create the group used to configure the OpenOCD script
	 * @param parent
	 */
	private void createScriptSetupGroup(Composite parent)
	{
		// Holds the scripting-mode controls followed by the generator options group; the latter
		// can be collapsed out of the layout.
		openOcdScriptGroup = new Group(parent, SWT.NONE);
		openOcdScriptGroup.setLayout(new GridLayout());
		openOcdScriptGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		openOcdScriptGroup.setText(LaunchMessages.LaunchConfigurationOpenOCDSetupTab_OpenOcdConfigurationScript_SriptingMode_Group_Label);

		createScriptingModeSetupControl(openOcdScriptGroup);
		createScriptGeneratorOptionGroup(openOcdScriptGroup);
	}

	/**
	 * Create the GUI part used to choose between the Automated Scripting Mode and the End user provided Scripting Mode
	 * @param parent
	 */
	private void createScriptingModeSetupControl(Composite parent) {

		// Inner grid of two columns: the radio buttons with the show/hide button beside them, then
		// the error and warning panels spanning both columns, then the script path field with the
		// Browse and Reload buttons at its right.
		Composite  composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		
		Composite scriptingModeComposite = new Composite(composite, SWT.NONE);
		scriptingModeComposite.setLayout(new GridLayout(2, false));
		scriptingModeComposite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		
		Composite scriptingModeChoiceComposite = new Composite(scriptingModeComposite, SWT.NONE);
		scriptingModeChoiceComposite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		scriptingModeChoiceComposite.setLayout(new GridLayout(2, false));

		// 1 - Automated Scripting Mode 
		automatedScriptingModeBtn = new Button(scriptingModeChoiceComposite, SWT.RADIO);
		// Both radios share one parent so the platform keeps them mutually exclusive; each routes
		// to doOnScriptingModeSelection, which treats the automated button as the source of truth.
		automatedScriptingModeBtn.setText(LaunchMessages.LaunchConfigurationOpenOCDSetupTab_AutomatedScriptingMode_RadioBtn_Text);
		automatedScriptingModeBtn.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				doOnScriptingModeSelection();
			}
		});
		
		// 2- End user Provided Scripting Mode
		endUserProvidedScriptingModeBtn = new Button(scriptingModeChoiceComposite, SWT.RADIO);
		// Selecting this radio makes the script path editable and turns on script checking and
		// interpretation.
		endUserProvidedScriptingModeBtn.setText(LaunchMessages.LaunchConfigurationOpenOCDSetupTab_EndUserProvidedScriptingMode_RadioBtn_Text);
		endUserProvidedScriptingModeBtn.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				doOnScriptingModeSelection();
			}
		});

		// 3 -Generator options Configuration
		
		// Show / Hide configuration button
		
		generatorShowOptionComposite = new Composite(scriptingModeComposite, SWT.NONE);
		generatorShowOptionComposite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
		generatorShowOptionComposite.setLayout(new GridLayout());

		// Toggles the remembered show/hide choice and applies it; the button label is set by
		// setGeneratorOptionGroupVisible, so it is blank until a mode is applied.
		generatorShowOptionGroupBtn = new Button(generatorShowOptionComposite, SWT.PUSH);
		generatorShowOptionGroupBtn.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		generatorShowOptionGroupBtn.addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				
				isGeneratorShowOptionGroup = ! isGeneratorShowOptionGroup;
				setGeneratorOptionGroupVisible(isGeneratorShowOptionGroup);
				
			}
		});
		// At creation neither radio is selected yet, so the button starts disabled and is enabled
		// later by doOnScriptingModeSelection in automated mode.
		generatorShowOptionGroupBtn.setEnabled(isGeneratorShowOptionGroupBtnEnabled());

		// Script check messages GUI objects
		createOpenOcdScriptCheckMessagesControl(scriptingModeComposite);

		// OpenOCD configuration script text
		
		Composite configurationScriptFileComposite = new Composite(scriptingModeComposite, SWT.NONE);
		configurationScriptFileComposite.setLayout(new GridLayout(2, false));
		configurationScriptFileComposite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		
		Label configurationScriptFileLabel = new Label(configurationScriptFileComposite, SWT.NONE);
		configurationScriptFileLabel.setText(LaunchMessages.LaunchConfigurationDebuggerTab_OpenOcdConfigurationScript_File_Label);
		
		configurationFileText = new Text(configurationScriptFileComposite, SWT.SINGLE | SWT.BORDER);
		configurationFileText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		configurationFileText.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				// Skipped while code is filling the field, otherwise each programmatic setText
				// would trigger another path rewrite and script check.
				if (!isInitializationOnGoing)
				{
					doOnEndUserProvidedScriptUpdate();
				}
			}
		});
		
		// OpenOCD configuration script
		// Browse/Reload configuration buttons
		
		Composite providedConfigurationScriptBtnComposite = new Composite(scriptingModeComposite, SWT.NONE);
		providedConfigurationScriptBtnComposite.setLayout(new GridLayout(2, false));
		providedConfigurationScriptBtnComposite.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		
		browseConfigurationScriptFileBtn = new Button(providedConfigurationScriptBtnComposite, SWT.PUSH);
		browseConfigurationScriptFileBtn.setText(Messages.getString("GDBJtagDebuggerTab.gdbCommandBrowse")); //$NON-NLS-1$
		GridData browseConfigurationScriptFileBtnGridData = new GridData(SWT.FILL, SWT.CENTER, false, false);
		browseConfigurationScriptFileBtnGridData.widthHint = defaultButtonWidth;
		browseConfigurationScriptFileBtn.setLayoutData(browseConfigurationScriptFileBtnGridData);
		browseConfigurationScriptFileBtn.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				// The dialog opens in the project folder when the project exists and lists .cfg
				// files first. Only a chosen file that exists is accepted; its absolute path is
				// then turned into a variable-based path by doOnEndUserProvidedScriptUpdate. The
				// dialog refresh runs even when the dialog is cancelled.
				FileDialog dialog = new FileDialog(parentComposite.getShell(), SWT.NONE);
				dialog.setText(LaunchMessages.LaunchConfigurationDebuggerTab_OpenOcdConfigurationScript_FileSelectionDialog_Title_Label);
				
				if (project!= null  && project.exists())
				{
					dialog.setFilterPath(project.getLocation().toOSString());
				}
				
				String[] filterExt = { "*.cfg", "*.*" }; //$NON-NLS-1$ //$NON-NLS-2$
				dialog.setFilterExtensions(filterExt);
				
				String scriptFilename = dialog.open();
				if (scriptFilename != null)
				{
					File scriptFile = new File(scriptFilename);
					if (scriptFile.exists())
					{
						configurationFileText.setText(scriptFile.getAbsolutePath());
						doOnEndUserProvidedScriptUpdate();
					}
				}
				doUpdateLaunchConfigurationDialog();
			}
		});
		
		scanConfigurationScriptFileBtn = new Button(providedConfigurationScriptBtnComposite, SWT.PUSH);
		// Re-resolves and re-interprets the current path, so edits made to the script file on disk
		// are picked up without retyping the path.
		scanConfigurationScriptFileBtn.setText(LaunchMessages.LaunchConfigurationDebuggerTab_OpenOcdConfigurationScript_ReLoad_Button_Label); 
		scanConfigurationScriptFileBtn.setToolTipText(LaunchMessages.LaunchConfigurationDebuggerTab_OpenOcdConfigurationScript_ReLoad_Button_Tooltip); 
		
		GridData scanConfigurationScriptFileBtnGridData = new GridData(SWT.FILL, SWT.CENTER, false, false);
		scanConfigurationScriptFileBtnGridData.widthHint = defaultButtonWidth;
		scanConfigurationScriptFileBtn.setLayoutData(scanConfigurationScriptFileBtnGridData);
		scanConfigurationScriptFileBtn.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				doOnEndUserProvidedScriptUpdate();
			}
		});
	}
	
	/**
	 * @return whether the generator option group showing button should be enabled or not
	 */
	public boolean isGeneratorShowOptionGroupBtnEnabled()
	{
		 // True only in automated mode, since the generator options have no effect on a
		 // user-supplied script.
		 return automatedScriptingModeBtn.getSelection();
	}

	/**
	 * Create the GUI part related to the OpenOCD script check (while using end user provided script)
	 * @param parent
	 */
	private void createOpenOcdScriptCheckMessagesControl(Composite parent)
	{
		// Tied to the parent so the two icon images it creates are disposed together with the
		// parent composite.
		LocalResourceManager resourceManager = new LocalResourceManager(JFaceResources.getResources(), parent);
		invalidConfigurationScriptFileErrorComposite = new Composite(parent, SWT.NONE);
		invalidConfigurationScriptFileErrorComposite.setLayout(new GridLayout(2,false));
		// Spans both columns of the inner grid; its exclude flag is switched by
		// doUpdateOpenOcdScriptCheckMessages.
		invalidConfigurationScriptFileErrorGridData = new GridData( SWT.LEFT, SWT.CENTER, true, false, 2, 1);
		invalidConfigurationScriptFileErrorComposite.setLayoutData(invalidConfigurationScriptFileErrorGridData);
		
		Label invalidConfigurationScriptFileErrorIcon = new Label(invalidConfigurationScriptFileErrorComposite, SWT.NONE);
		invalidConfigurationScriptFileErrorIcon.setImage(resourceManager.createImage(MCUIdePlugin.getImageDescriptor("icons/error_icon.png")));
		
		Label invalidConfigurationScriptFileErrorMsg = new Label(invalidConfigurationScriptFileErrorComposite, SWT.NONE );
		invalidConfigurationScriptFileErrorMsg.setText(LaunchMessages.LaunchConfigurationDebuggerTab_OpenOcdConfigurationScript_InvalidFile_Error_Text);
		invalidConfigurationScriptFileErrorMsg.setForeground(parentComposite.getShell().getDisplay().getSystemColor(SWT.COLOR_DARK_RED));
		
		//	Warning message for non interpretable OpenOCD script file
		nonInterpretableConfigurationScriptFileWarningComposite= new Composite(parent, SWT.NONE);
		// Three columns: icon, message, and on the right a small composite with advice text and
		// the rescue checkbox.
		nonInterpretableConfigurationScriptFileWarningComposite.setLayout(new GridLayout(3, false));
		nonInterpretableConfigurationScriptFileWarningGridData = new GridData( SWT.FILL, SWT.CENTER, true, false, 2, 1);
		nonInterpretableConfigurationScriptFileWarningComposite.setLayoutData(nonInterpretableConfigurationScriptFileWarningGridData);
		
		Label nonInterpretableConfigurationScriptFileWarningIcon = new Label(nonInterpretableConfigurationScriptFileWarningComposite, SWT.NONE);
		nonInterpretableConfigurationScriptFileWarningIcon.setImage(resourceManager.createImage(MCUIdePlugin.getImageDescriptor("icons/warning_icon.png")));
		nonInterpretableConfigurationScriptFileWarningIcon.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false));
		
		Label nonInterpretableConfigurationScriptFileWarningMsg = new Label(nonInterpretableConfigurationScriptFileWarningComposite, SWT.NONE);
		nonInterpretableConfigurationScriptFileWarningMsg.setText(LaunchMessages.LaunchConfigurationDebuggerTab_OpenOcdConfigurationScript_nonInterpretableFile_Warning_Text);
		nonInterpretableConfigurationScriptFileWarningMsg.setForeground(parentComposite.getShell().getDisplay().getSystemColor(SWT.COLOR_DARK_RED));
		nonInterpretableConfigurationScriptFileWarningMsg.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		
		Composite nonInterpretableRescueIntentAdvisorConfigurationScriptFileWarningComposite = new Composite(nonInterpretableConfigurationScriptFileWarningComposite, SWT.NONE);
		nonInterpretableRescueIntentAdvisorConfigurationScriptFileWarningComposite.setLayout(new GridLayout(2, false));
		nonInterpretableRescueIntentAdvisorConfigurationScriptFileWarningComposite.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));

		Label nonInterpretableRescueIntentAdvisorConfigurationScriptFileMsg = new Label(nonInterpretableRescueIntentAdvisorConfigurationScriptFileWarningComposite, SWT.NONE);
		nonInterpretableRescueIntentAdvisorConfigurationScriptFileMsg.setText(LaunchMessages.LaunchConfigurationDebuggerTab_OpenOcdConfigurationScript_nonInterpretableFile_RescueIntentAdvisor_Text);
		nonInterpretableRescueIntentAdvisorConfigurationScriptFileMsg.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));

		enableShareableDeviceOptionNonInterpretableRescueButton=  new Button(nonInterpretableRescueIntentAdvisorConfigurationScriptFileWarningComposite, SWT.CHECK );
		enableShareableDeviceOptionNonInterpretableRescueButton.setText(LaunchMessages.LaunchConfigurationDebuggerTab_OpenOcdConfigurationScript_EnableShareableDevice_CheckBtn_Text);
		enableShareableDeviceOptionNonInterpretableRescueButton.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		enableShareableDeviceOptionNonInterpretableRescueButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e)
			{
				// In end-user mode a script that cannot be interpreted gives no shared-device
				// answer, so this checkbox lets the user set it by hand; in automated mode the
				// click only refreshes the dialog.
				if (endUserProvidedScriptingModeBtn.getSelection())
				{
					setShareableDeviceEnabled(enableShareableDeviceOptionNonInterpretableRescueButton.getSelection());
				}
				doUpdateLaunchConfigurationDialog();
			}
		});

	}

	/**
	 * Called on scripting Mode selection
	 */
	public void doOnScriptingModeSelection()
	{
		// The automated radio decides everything: the other radio is forced to its opposite, and
		// the path field, Browse and Reload are usable only in end-user mode. The default script
		// path is filled before the check so the check resolves the right file. The last call
		// refreshes the probe section even when the check left the shared-device state unchanged
		// and so fired no update of its own.
		endUserProvidedScriptingModeBtn.setSelection(!automatedScriptingModeBtn.getSelection());
		automatedScriptingModeBtn.setSelection(automatedScriptingModeBtn.getSelection());
		
		configurationFileText.setEditable(!automatedScriptingModeBtn.getSelection());
		browseConfigurationScriptFileBtn.setEnabled(!automatedScriptingModeBtn.getSelection());
		scanConfigurationScriptFileBtn.setEnabled(!automatedScriptingModeBtn.getSelection());
		
		if (automatedScriptingModeBtn.getSelection())
		{
			setGeneratorOptionGroupVisible(isGeneratorShowOptionGroup);
		}
		else
		{
			setGeneratorOptionGroupVisible(false);
		}
		generatorShowOptionGroupBtn.setEnabled(isGeneratorShowOptionGroupBtnEnabled());
		
		doSetDefaultLocalOpenOcdScriptFile();
		doCheckConfigurationScript();
		
		updateStateSTLinkClientSetup();
	}
	
	/**
	 * Create the group used to configure the OpenOCD script generation
	 * @param parent
	 */
	private void createScriptGeneratorOptionGroup(Composite parent)
	{
		// The group's GridData is kept in a field so it can be excluded from layout while the
		// group is hidden.
		generatorOptionGroup = new Group(parent, SWT.NONE);
		generatorOptionGroup.setLayout(new GridLayout());
		generatorOptionGroupGridData = new GridData(GridData.FILL_HORIZONTAL);
		generatorOptionGroup.setLayoutData(generatorOptionGroupGridData);
		generatorOptionGroup.setText(LaunchMessages.LaunchConfigurationDebuggerTab_OpenOcdConfigurationScript_GeneratorOption_Group_Label);

		createScriptGeneratorOptionControl(generatorOptionGroup);
	}
	
	/**
	 * Create the GUI part holding the OpenOCD script generator options
	 * @param parent
	 */
	public void createScriptGeneratorOptionControl(Composite parent) {

		// Two equal-width columns put the connection group and the mode group side by side.
		Composite generatorOptionComposite = new Composite(parent, SWT.NONE);
		generatorOptionComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		generatorOptionComposite.setLayout(new GridLayout(2, true));
		
		// Connection setup
		//------------
		createConnectionSetupGroup(generatorOptionComposite);
		
		// Mode setup
		//------------
		createModeGroup(generatorOptionComposite);
	}
	 
	/**
	 * Setting only visibility would leave an empty gap, so exclude also removes the group from the
	 * grid. The scroll area's minimum size is then recomputed and layout(true, true) flushes
	 * cached sizes of every descendant before the dialog refresh is scheduled.
	 */
	private void setGeneratorOptionGroupVisible(boolean isVisible)
	{
		generatorShowOptionGroupBtn.setText(isVisible ? LaunchMessages.LaunchConfigurationDebuggerTab_OpenOcdConfigurationScript_HideGeneratorOption_Button_Label
				 : LaunchMessages.LaunchConfigurationDebuggerTab_OpenOcdConfigurationScript_ShowGeneratorOption_Button_Label);
		generatorOptionGroup.setVisible(isVisible);
		generatorOptionGroupGridData.exclude = !isVisible;
		parentComposite.setMinSize(tabComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		parentComposite.layout(true, true);
		doUpdateLaunchConfigurationDialog();
	}
	
	public void createConnectionSetupGroup(Composite parent) {

		// A one-column group with wider horizontal spacing, holding the interface and frequency
		// rows.
		Group group = new Group(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, true);
		layout.horizontalSpacing = 20;
		group.setLayout(layout);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		group.setText(LaunchMessages.LaunchConfigurationDebuggerTab_OpenOcdConfigurationScript_GeneratorOption_ConnectionGroup_Label);

		createConnectionSetupControl(group);
	}

	private void createConnectionSetupControl(Composite parent)
	{
		Composite connectionComposite = new Composite(parent, SWT.NONE);
		connectionComposite.setLayout(new GridLayout(2, false));
		connectionComposite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false,1,1));
		
		Label lDbgIF = new Label(connectionComposite, SWT.NONE);
		lDbgIF.setText(LaunchMessages.LaunchConfigurationDebuggerTab_OpenOcdConfigurationScript_Interface_Label);
		lDbgIF.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
		
		// Read-only combo of DebugInterface values labelled by getDecorationLabel and ordered by
		// compareTo, which for these enum values is declaration order.
		comboDbgIF = new ComboViewer(connectionComposite, SWT.BORDER | SWT.READ_ONLY);
		comboDbgIF.setContentProvider(ArrayContentProvider.getInstance());
		comboDbgIF.setLabelProvider(new LabelProvider() {
			@Override
		    public String getText(Object element) {
		        if (element instanceof DebugInterface) {
		        	DebugInterface dbgIf= (DebugInterface) element;
		            return dbgIf.getDecorationLabel();
		        }
		        return null;
		    }
		});
		 comboDbgIF.setComparator(new ViewerComparator() {
			 @Override
	         public int compare(Viewer viewer, Object e1, Object e2) {
	        	 DebugInterface firstDbgIf = (DebugInterface) e1;
	        	 DebugInterface secondDbgIf = (DebugInterface) e2;
	             return firstDbgIf.compareTo(secondDbgIf);
	         } 
		 });
		 comboDbgIF.getCombo().setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false,1,1));
		 comboDbgIF.addSelectionChangedListener(new ISelectionChangedListener() {
			
			 public void selectionChanged(final SelectionChangedEvent event) {
				 // Changing the interface replaces the frequency list with that interface's
				 // supported set and preselects its maximum frequency. initializeFrom relies on
				 // this order: it selects the interface first and the stored frequency afterwards,
				 // otherwise the stored frequency would be overwritten by the maximum.
				 comboDbgIFFrequency.setInput((((DebugInterface)((StructuredSelection) comboDbgIF.getSelection()).getFirstElement()).getSupportedFrequencySet()));				 
				 comboDbgIFFrequency.setSelection(new StructuredSelection(((DebugInterface)((StructuredSelection) comboDbgIF.getSelection()).getFirstElement()).getMaxSupportedFrequency()));	
				 doUpdateLaunchConfigurationDialog();
			 }
		});
		
		Label lDbgIFFrequency = new Label(connectionComposite, SWT.NONE);
		lDbgIFFrequency.setText(LaunchMessages.LaunchConfigurationDebuggerTab_OpenOcdConfigurationScript_InterfaceFrequency_Label);
		lDbgIFFrequency.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
		comboDbgIFFrequency = new ComboViewer(connectionComposite,SWT.BORDER | SWT.READ_ONLY);
		comboDbgIFFrequency.setContentProvider(ArrayContentProvider.getInstance());
		// Frequencies are Double values, shown through DebugInterface.getReadableFrequency and
		// sorted numerically with Double.compare.
		comboDbgIFFrequency.setLabelProvider(new LabelProvider() {
			@Override
		    public String getText(Object element) {
		        if (element instanceof Double) {
		        	Double dbgIfFrequency= (Double) element;
		            return DebugInterface.getReadableFrequency(dbgIfFrequency);
		        }
		        return null;
		    }
		});
		 comboDbgIFFrequency.setComparator(new ViewerComparator() {
			 @Override
	         public int compare(Viewer viewer, Object e1, Object e2) {
	        	 Double firstFrequency = (Double) e1;
	        	 Double secondFrequency = (Double) e2;
	             return Double.compare(firstFrequency, secondFrequency);
	         } 
		 });
		 comboDbgIFFrequency.getCombo().setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false,1,1));
		 comboDbgIFFrequency.addSelectionChangedListener(new ISelectionChangedListener() {
				
			 public void selectionChanged(final SelectionChangedEvent event) {
				 doUpdateLaunchConfigurationDialog();
			 }
			});
	}
	
	
	public void createModeGroup(Composite parent) {

		Group group = new Group(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, true);
		layout.horizontalSpacing = 20;
		group.setLayout(layout);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		group.setText(LaunchMessages.LaunchConfigurationDebuggerTab_OpenOcdConfigurationScript_GeneratorOption_ModeGroup_Label);

		createModeControl(group);
	}

	private void createModeControl(Composite parent)
	{
		Composite resetModeComposite = new Composite(parent, SWT.NONE);
		resetModeComposite.setLayout(new GridLayout(2, false));
		resetModeComposite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false,1,1));
		Label resetModeLabel = new Label(resetModeComposite, SWT.NONE);
		resetModeLabel.setText(LaunchMessages.LaunchConfigurationDebuggerTab_OpenOcdConfigurationScript_ResetMode_Label);
		// Read-only combo of ResetMode values, labelled and ordered the same way as the interface
		// combo.
		comboResetMode = new ComboViewer(resetModeComposite, SWT.BORDER | SWT.READ_ONLY);
		comboResetMode.setContentProvider(ArrayContentProvider.getInstance());
		comboResetMode.setLabelProvider(new LabelProvider() {
			@Override
		    public String getText(Object element) {
		        if (element instanceof ResetMode) {
		        	ResetMode mode = (ResetMode) element;
		            return mode.getDecorationLabel();
		        }
		        return null;
		    }
		});
		 comboResetMode.setComparator(new ViewerComparator() {
			 @Override
	         public int compare(Viewer viewer, Object e1, Object e2) {
	        	 ResetMode firstMode = (ResetMode) e1;
	        	 ResetMode secondMode = (ResetMode) e2;
	             return firstMode.compareTo(secondMode);
	         } 
		 });
		 comboResetMode.getCombo().setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false,1,1));
		 comboResetMode.addSelectionChangedListener(new ISelectionChangedListener() {
				
			 public void selectionChanged(final SelectionChangedEvent event) {
				 doUpdateLaunchConfigurationDialog();
			 }
		});
		
		Composite  lowPowerModeComposite = new Composite(parent, SWT.NONE);
		lowPowerModeComposite.setLayout(new GridLayout(1, false));
		lowPowerModeComposite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false,1,1));
		// Both mode checkboxes only schedule a refresh; their state is saved by performApply as
		// the strings "true" or "false".
		enableLowPowerModeDebugButton = new Button(lowPowerModeComposite, SWT.CHECK);
		enableLowPowerModeDebugButton.setText(LaunchMessages.LaunchConfigurationDebuggerTab_OpenOcdConfigurationScript_Mode_EnableDebugInLowPower_Text);
		enableLowPowerModeDebugButton.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false,2,1));
		enableLowPowerModeDebugButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				doUpdateLaunchConfigurationDialog();
			}
		});
		
		Composite  watchdogComposite = new Composite(parent, SWT.NONE);
		watchdogComposite.setLayout(new GridLayout(1, false));
		watchdogComposite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false,1,1));
		enableWatchdogStopWhenHaltedButton = new Button(watchdogComposite, SWT.CHECK);
		enableWatchdogStopWhenHaltedButton.setText(LaunchMessages.LaunchConfigurationDebuggerTab_OpenOcdConfigurationScript_Mode_EnableWatchdogStopWhenHalted_Text);
		enableWatchdogStopWhenHaltedButton.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false,2,1));
		enableWatchdogStopWhenHaltedButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				doUpdateLaunchConfigurationDialog();
			}
		});
	
	}

	private void createSTLinkClientSetupGroup(Composite parent)
	{
		
		// One-column group holding the shared-device checkbox, the server-missing link and the
		// probe table.
		stlinkClientSetupGroup = new Group(parent, SWT.NONE);
		stlinkClientSetupGroup.setLayout(new GridLayout());
		stlinkClientSetupGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		stlinkClientSetupGroup.setText("ST-Link Client Setup");

		createSTLinkClientSetupControl(stlinkClientSetupGroup);
	}
	
	private void createSTLinkClientSetupControl(Composite parent)
	{
		Composite  comp = new Composite(parent, SWT.NONE);
		comp.setLayout(new GridLayout(2, false));
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		comp.setLayoutData(gd);
		
		
		Composite shareableDeviceComposite = new Composite(comp, SWT.NONE);
		shareableDeviceComposite.setLayout(new GridLayout());
		shareableDeviceComposite.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false,1,1));
		
		
		// In automated mode the checkbox drives the shared-device state directly; in end-user mode
		// it is disabled by updateStateSTLinkClientSetup and the state comes from interpreting the
		// script instead.
		enableShareableDeviceOptionButton = new Button(shareableDeviceComposite, SWT.CHECK);
		enableShareableDeviceOptionButton.setText(LaunchMessages.LaunchConfigurationDebuggerTab_OpenOcdConfigurationScript_EnableShareableDevice_CheckBtn_Text);
		enableShareableDeviceOptionButton.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false,2,1));
		enableShareableDeviceOptionButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e)
			{
				
				if (automatedScriptingModeBtn.getSelection())
				{
					setShareableDeviceEnabled(enableShareableDeviceOptionButton.getSelection());
				}
				doUpdateLaunchConfigurationDialog();
			}
		});
		
		// Shown only when no server location is found; selecting its anchor opens the help page
		// given as the resource path.
		enableShareableDeviceOptionLink = new Link(comp, SWT.WRAP);
		enableShareableDeviceOptionLink.setForeground(new Color(null, 255, 0, 0));
		enableShareableDeviceOptionLink.setText("ST-Link Server not installed on this machine. More details in <a>Help Contents</a>.");
		enableShareableDeviceOptionLink.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				PlatformUI.getWorkbench().getHelpSystem().displayHelpResource("/fr.ac6.mcu.documentation/Tips/STLinkServer.html#ST-Link_Server_installation");
			}
		});
		enableShareableDeviceOptionLink.setLayoutData(new GridData());
		
		// Stays empty until initializeSTLinkTableViewer adds the board count label and the table
		// on the first enable.
		managerSTLinkClientTableComposite = new Composite(comp, SWT.NONE);
		managerSTLinkClientTableComposite.setLayout(new GridLayout());
		managerSTLinkClientTableComposite.setLayoutData(new GridData());
	}

	//--------------------------------------------------------------------------
	// STLink Client List 
	//--------------------------------------------------------------------------

	
	private void refreshManager()
	{
		// Acts only when the model provider's update returns true. The row stored under
		// STLINK_SELECTED is checked again, or none if reading the attribute fails; then the board
		// count label and the scroll size are recomputed, and the dialog is updated immediately
		// rather than through the scheduled job.
		if (STLinkModelProvider.INSTANCE.updateSTLinks())
		{
			try {
				managerStlinkTableViewer.refresh(launchConfig.getAttribute(STLINK_SELECTED, ""));
			} catch (CoreException e) {
				managerStlinkTableViewer.refresh("");
			}
			
			nbBoardConnectedLabel.setText("Boards detected by ST-Link Server: " + Integer.toString(STLinkModelProvider.INSTANCE.getSTLinks().size()));
			parentComposite.setMinSize(tabComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT));
			parentComposite.layout();
			updateLaunchConfigurationDialog();
		}
	}

	private void initializeSTLinkTableViewer()
	{
		// The count label is created before the table so it sits above it in the one-column
		// composite.
		nbBoardConnectedLabel = new Label(managerSTLinkClientTableComposite, SWT.NONE);
		nbBoardConnectedLabel.setLayoutData(new GridData());
		
		managerStlinkTableViewer = new ManagerSTLinkCheckboxTableViewer(managerSTLinkClientTableComposite);
		// Table events trigger an immediate dialog update so isValid re-checks that exactly one
		// board is ticked.
		managerStlinkTableViewer.addEventListener(new ManagerSTLinkCheckboxTableViewer.STLinkEventListener() {
			
			@Override
			public void eventAppear() {
				updateLaunchConfigurationDialog();
				
			}
		});
		// The table's own Refresh button reruns the same rescan used when the section is first
		// shown.
		managerStlinkTableViewer.getRefreshButton().addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e)
			{
				refreshManager();
			}
		});
	}
	
	/**
	 * @return true if ST-LInk Server is Installed, false elsewhere
	 */
	private boolean isSTLinkServerInstalled()
	{
		// Installed means only that a server location was found; a null location is read as not
		// installed.
		String stLinkServerLocation = STLinkTcpClient.getSTLinkServerLocation();
		return (stLinkServerLocation != null);
	}
	
	/**
	 * Update the STLink Client setup GUI part
	 */
	private void updateStateSTLinkClientSetup()
	{
		
		// The checkbox is usable only in automated mode with the server installed, and its check
		// mark is forced to the effective state. Because the check mark was just set to
		// isShareableDeviceEnabled, the exclude flag and the visibility agree, so a hidden table
		// also takes no space.
		enableShareableDeviceOptionButton.setEnabled(automatedScriptingModeBtn.getSelection() && isSTLinkServerInstalled());
		enableShareableDeviceOptionButton.setSelection(isShareableDeviceEnabled);
		
		enableShareableDeviceOptionLink.setVisible(!isSTLinkServerInstalled());

		managerSTLinkClientTableComposite.setVisible(isShareableDeviceEnabled);
		
		if (isShareableDeviceEnabled && managerStlinkTableViewer!=null)
		{
			refreshManager();
		}
		
		((GridData) managerSTLinkClientTableComposite.getLayoutData()).exclude = !enableShareableDeviceOptionButton.getSelection();
		parentComposite.setMinSize(tabComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		parentComposite.layout();
	}
	
	/**
	 * Called on "Browse" button selection
	 * @param dialogTitle
	 * @param text
	 */
	private void doOnBrowseButtonSelection(String dialogTitle, Text text) {
		// The dialog starts in the folder part of the current text: for a text of /opt/tc/bin/gdb
		// the filter path is /opt/tc/bin; with no separator the platform default folder is used. A
		// chosen path like C:\My Tools\gdb.exe is stored with surrounding double quotes because it
		// contains a space.
		FileDialog dialog = new FileDialog(getShell(), SWT.NONE);
		dialog.setText(dialogTitle);
		String filePath = text.getText().trim();
		int lastSeparatorIndex = filePath.lastIndexOf(File.separator);
		if (lastSeparatorIndex != -1) {
			dialog.setFilterPath(filePath.substring(0, lastSeparatorIndex));
		}
		filePath = dialog.open();
		if (filePath != null) {
			if (filePath.contains(" ")) { //$NON-NLS-1$
				filePath = DOUBLE_QUOTE + filePath + DOUBLE_QUOTE;
			}
			text.setText(filePath);
		}
	}
	
	/**
	 * Called on "Variables" button selection
	 * @param text
	 */
	private void doOnVariablesButtonSelection(Text text) {
		// Only an OK close appends the expression; cancelling leaves the text as it was.
		StringVariableSelectionDialog dialog = new StringVariableSelectionDialog(getShell());
		if (dialog.open() == Window.OK) {
			text.append(dialog.getVariableExpression());
		}
	}
	
	private void doUpdateLaunchConfigurationDialog()
	{
		// Do no update Dialog GUI part if the tab control was not created yet
		if (getControl() != null) {
			// The refresh goes through the tab's update job, so a burst of edits leads to a
			// deferred refresh instead of one per keystroke.
			scheduleUpdateJob();
		}
	}

	/**
	 * Called on  launch Configuration removal (including open project removal)
	 * @param configuration
	 */
	private void doOnLaunchConfigurationRemoval(ILaunchConfiguration configuration)
	{
		// Kept separate from doRemoveOpenOcdScript, which returns whether a file was actually
		// deleted.
		doRemoveOpenOcdScript(configuration);
	}
	
	/**
	 * Delete a generated OpenOCD script (end user provided script file is not removed)
	 * @param configuration
	 * @return whether OpenOCD script is deleted or not.
	 */
	private boolean doRemoveOpenOcdScript(ILaunchConfiguration configuration)
	{
		// Needs an existing project; the file to delete is the generator's local script for that
		// project and configuration name, so a user-supplied script elsewhere is left alone. A
		// delete failure prints the trace and returns false; afterwards the project is refreshed
		// one level deep so the workspace no longer lists the file, and a failed refresh is
		// ignored.
		if ( project!= null  && project.exists())
		{
			File openOcdScriptFile = IMxUOpenOCDScriptGenerator.getLocalScriptFile(project,configuration.getName());
			if (openOcdScriptFile != null && openOcdScriptFile.exists())
			{
				try {
					FileUtils.delete(openOcdScriptFile.toPath());
				} catch (IOException e) {
					e.printStackTrace();
					return false;
				}
				if (project != null) {
		            try {
						project.refreshLocal(IResource.DEPTH_ONE, new NullProgressMonitor());
					} catch (CoreException e1) {
					}
		        }
				return true;
			}
		}
		return false;
	}
		
	/**
	 * Update (only for automated Scripting Mode) the default local OpenOCD script considering the ILaunchConfiguration name.
	 * @param configuration
	 */
	@Override
	public void updateDefaultLocalOpenOcdScript(ILaunchConfigurationWorkingCopy configuration)
	{
		
		// A null configuration is ignored.
		if (configuration == null)
		{
			return;
		}
		
		// End user provided Scripting Mode case, no update for its local copy
		if (endUserProvidedScriptingModeBtn.getSelection())
		{
			// In end-user mode the generated file is deleted when the path field no longer points
			// at it, and nothing is regenerated.
			if (!configurationFileText.getText().equals(getOpenOCDEnvironmentVariableResolver().getOpenOCDScriptFilePath(configuration, IMxUOpenOCDScriptGenerator.getLocalScriptFile(configuration) )))
			{
				doRemoveOpenOcdScript(configuration);
			}
			return;
		}
		
		// Case : Launch configuration renaming
		if (configuration.getOriginal() != null && !configuration.getName().equals(configuration.getOriginal().getName()))
		{
			doRemoveOpenOcdScript(configuration.getOriginal());
		}
		// Case : local script file regenerated (for example renaming a Launch Configuration)
		else if (configuration.getParent() != null && !configuration.getName().equals(configuration.getParent().getName()))
		{
			// A nested working copy is compared with its parent instead, so a name change made in
			// a child copy also removes the parent's script.
			doRemoveOpenOcdScript(configuration.getParent());
		}
			
		// performApply runs first so the generator reads the current widget values from the
		// configuration when it writes the new script.
		performApply(configuration);
		
		getOpenOCDScriptGenerator(configuration).generate();
	}

	/**
	 * Used when configuration is loaded in order to update OpenOCD script attribute 
	 */
	private void doSetDefaultLocalOpenOcdScriptFile()
	{
		// Does nothing without a configuration or once the text widget is disposed. In end-user
		// mode a non-empty stored OPENOCD_SCRIPT is kept as is; when it is empty or cannot be
		// read, the code falls through to the generated script's variable-based path. The flag is
		// raised around each setText so the modify listener does not rewrite the value.
		if (launchConfig != null && !configurationFileText.isDisposed())
		{
			// For end user provided Scripting Mode, OPENOCD_SCRIPT attribute should be updated by end user mechanisms
			if (endUserProvidedScriptingModeBtn.getSelection())
			{
				try {
					String scriptFilename = launchConfig.getAttribute("fr.ac6.mcu.ide.OPENOCD_SCRIPT", EMPTY_STRING);
					 
					if (!scriptFilename.equals(EMPTY_STRING))
					{
						isInitializationOnGoing = true;
						configurationFileText.setText(scriptFilename);
						isInitializationOnGoing = false;
						return;
					}
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}
			
			String scriptFilename =  getOpenOCDEnvironmentVariableResolver().getOpenOCDScriptFilePath(launchConfig, IMxUOpenOCDScriptGenerator.getLocalScriptFile(launchConfig));
			if (scriptFilename != null)
			{
				isInitializationOnGoing = true;
				configurationFileText.setText(scriptFilename);
				isInitializationOnGoing = false;
			}
		}
	}
	
	/**
	 * Called on end user provided configuration script update: configuration text update, 'Reload Scan OpenOCD script file' button clicked, ...
	 * The goal is replacing an absolute path specification of end user provided script using MxU OpenOCD script variables.
	 */
	private void doOnEndUserProvidedScriptUpdate()
	{
		// Runs only with a configuration, a non-empty path and no programmatic update in progress.
		// The text, which may already contain variables, is resolved to a file; if that file
		// exists, the text is replaced by the resolver's variable-based form of the same file. The
		// script check runs in every case, including when the rewrite was skipped.
		if (launchConfig != null && configurationFileText.getText() != null && !configurationFileText.getText().isEmpty() && ! isInitializationOnGoing)
		{
			isInitializationOnGoing = true;
			File endUserFile= getOpenOCDEnvironmentVariableResolver().resolveScriptPath(launchConfig,configurationFileText.getText());
			if (endUserFile.exists())
			{
				// Use the variable based path of the resolved script file
				configurationFileText.setText(getOpenOCDEnvironmentVariableResolver().getOpenOCDScriptFilePath(launchConfig, endUserFile));
			}
			isInitializationOnGoing = false;
		}
		
		//Check new end user provided configuration script according interpretation limits (scan error)
		doCheckConfigurationScript();
	}
	
	/**
	 * Check if end user provided configuration Script is granting OPENOCD shareable option with respect to other OPENOCD configuration
	 * @return whether end user provided configuration Script allow Board Sharing on same host between OpenOCD connection or not.
	 */
	private boolean isEndUserProvidedScriptEnablingShareableDeviceOption()
	{
		// The interpretable flag is reset before each run. Any Tcl, I/O or core failure marks the
		// script as not interpretable and reports no sharing; otherwise the interpreter's own
		// sharing answer is returned. The flag change is what makes the warning panel appear.
		isOpenOcdScriptFileInterpretable = true;
		File openOCDScriptFile = getOpenOCDEnvironmentVariableResolver().resolveScriptPath(launchConfig,configurationFileText.getText());
		IMxUOpenOCDScriptInterpreter openOcdScriptInterpreter = getOpenOCDScriptInterpreter(launchConfig, openOCDScriptFile);
		try
		{
			openOcdScriptInterpreter.run();
		}
		catch (TclException | IOException | CoreException e)
		{
			isOpenOcdScriptFileInterpretable = false;
			return false;
		}
		return openOcdScriptInterpreter.isShareableDeviceEnabled();
	}
	
	private void setShareableDeviceEnabled(boolean enabled)
	{
		// Follow-up work runs only on a real change, so setting the same value twice does not
		// rebuild the probe section.
		boolean oldShareableDeviceEnabledSate = isShareableDeviceEnabled;
		isShareableDeviceEnabled = enabled;
		if (oldShareableDeviceEnabledSate != isShareableDeviceEnabled)
		{
			doOnShareableDeviceOptionUpdate();
		}
	}
	
	/**
	 * Called after shareable Device option mode update
	 */
	private void doOnShareableDeviceOptionUpdate()
	{
		// Enabling without an installed server is reverted at once to disabled; with the server,
		// the probe table is built on the first enable only. The probe section is refreshed in
		// every case, including after a disable.
		if (isShareableDeviceEnabled)
		{
			if (! isSTLinkServerInstalled())
			{
				isShareableDeviceEnabled = false;
			}
			else 
			{
				if (managerStlinkTableViewer == null)
				{
					initializeSTLinkTableViewer();
				}

			}
		}
		updateStateSTLinkClientSetup();
	}

	/**
	 * Checks the OpenOCD configuration script file validity and interpretability
	 */
	private void doCheckConfigurationScript()
	{
		// Both flags are reset first. Without a configuration nothing is checked, so both stay
		// true and the tab counts as valid. A missing or unresolvable file is invalid only in
		// end-user mode; in automated mode the file is generated, so its absence is accepted. For
		// a valid script the shared-device state is taken from the checkbox in automated mode or
		// from interpretation in end-user mode. The messages are updated whether or not checks
		// ran.
		isOpenOcdScriptFileValid = true;
		isOpenOcdScriptFileInterpretable = true;
		
		if (launchConfig != null)
		{
			File scriptFile = getOpenOCDEnvironmentVariableResolver().resolveScriptPath(launchConfig,configurationFileText.getText());
		
			if (endUserProvidedScriptingModeBtn.getSelection() && (scriptFile == null || !scriptFile.exists()))
			{
				isOpenOcdScriptFileValid = false;
			}
	
			if (isOpenOcdScriptFileValid)
			{
				if (automatedScriptingModeBtn.getSelection())
				{
					setShareableDeviceEnabled(enableShareableDeviceOptionButton.getSelection());
				}
				else if (endUserProvidedScriptingModeBtn.getSelection())
				{
					setShareableDeviceEnabled(isEndUserProvidedScriptEnablingShareableDeviceOption());
				}
			}
		}
		doUpdateOpenOcdScriptCheckMessages();
	}
	
	/**
	 * Update OpenOCD script check messages visibility and check message text according OpenOCD script check values: isOpenOcdScriptFileValid, isOpenOcdScriptFileInterpretable
	 */
	private void doUpdateOpenOcdScriptCheckMessages()
	{
		// The error panel and the tab's error message follow validity together; a valid script
		// clears any error message set earlier. The warning panel follows interpretability
		// separately, so a valid but non-interpretable script shows only the warning.
		invalidConfigurationScriptFileErrorComposite.setVisible(!isOpenOcdScriptFileValid);
		invalidConfigurationScriptFileErrorGridData.exclude = isOpenOcdScriptFileValid;
		if (!isOpenOcdScriptFileValid)
		{
			setErrorMessage(LaunchMessages.LaunchConfigurationDebuggerTab_OpenOcdConfigurationScript_InvalidFile_Error_Msg);
		}
		else
		{
			setErrorMessage(null);
		}
		
		nonInterpretableConfigurationScriptFileWarningComposite.setVisible(!isOpenOcdScriptFileInterpretable);
		nonInterpretableConfigurationScriptFileWarningGridData.exclude = isOpenOcdScriptFileInterpretable;
		
		if (endUserProvidedScriptingModeBtn.getSelection())
		{
			// In end-user mode Reload is usable only when the path resolves to an existing file;
			// automated mode keeps it disabled from doOnScriptingModeSelection.
			scanConfigurationScriptFileBtn.setEnabled(isOpenOcdScriptFileValid);
		}
		
		// Reschedule the Launch Configuration Dialog update 
		doUpdateLaunchConfigurationDialog();
	}
	
	/**
	 * Only a working copy that has an original and is still flagged legacy can report a change;
	 * any other configuration, or a failed attribute read, gives false. The change is detected by
	 * comparing OPENOCD_SCRIPT_CHOICE and OPENOCD_SCRIPT with the original. For example, switching
	 * a legacy configuration from automated to end-user mode makes the choice values differ, so
	 * true is returned and performApply clears the legacy flag.
	 */
	public static boolean isOpenOcdScriptUpdated(ILaunchConfiguration configuration)
	{
		boolean isScriptUpdated = false;
		if (configuration instanceof ILaunchConfigurationWorkingCopy)
		{
			//Detect if script update or configuration update leads to script update
			try {
				// Working copy test
				ILaunchConfiguration original = ((ILaunchConfigurationWorkingCopy)configuration).getOriginal();
				if (original != null && Boolean.parseBoolean(configuration.getAttribute("fr.ac6.mcu.ide.OPENOCD_SCRIPT_IS_LEGACY", IOPENOCDLaunchConfigurationConstants.DEFAULT_OPENOCD_SCRIPT_IS_LEGACY)))
				{
					if (!configuration.getAttribute("fr.ac6.mcu.ide.OPENOCD_SCRIPT_CHOICE", EMPTY_STRING).equals(original.getAttribute("fr.ac6.mcu.ide.OPENOCD_SCRIPT_CHOICE", EMPTY_STRING)))
					{
						isScriptUpdated=  true;
					}
					if (!configuration.getAttribute("fr.ac6.mcu.ide.OPENOCD_SCRIPT", EMPTY_STRING).equals(original.getAttribute("fr.ac6.mcu.ide.OPENOCD_SCRIPT", EMPTY_STRING)))
					{
						isScriptUpdated = true;
					}
				}
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
		return isScriptUpdated;
	}
	
	/**
	 * A pending script change makes the configuration non-legacy even before it is saved;
	 * otherwise the stored flag decides, with a failed read counted as not legacy.
	 */
	public static boolean isOpenOcdScriptLegacy(ILaunchConfiguration configuration)
	{
		// No legacy configuration in case of permformed script update
		if (isOpenOcdScriptUpdated(configuration))
		{
			return false;
		}
	
		try
		{
			if (!Boolean.parseBoolean(configuration.getAttribute("fr.ac6.mcu.ide.OPENOCD_SCRIPT_IS_LEGACY", IOPENOCDLaunchConfigurationConstants.DEFAULT_OPENOCD_SCRIPT_IS_LEGACY)))
			{
				return false;
			}	
		}
		catch (CoreException e) {
			e.printStackTrace();
			return false;
		}
		
		return true;
	}
	
	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#initializeFrom(org.eclipse.debug.core.ILaunchConfiguration)
	 */
	@Override
	public void initializeFrom(ILaunchConfiguration configuration)
	{
		// The configuration and project are stored before the early returns, so later calls see
		// them even when the widgets are left untouched for a non-MCU configuration or one without
		// a supported OpenOCD setup manager.
		launchConfig = configuration;
		project = MCUGDBJtagDSFLaunchConfigurationDelegate.getProject(configuration);

		if (!MCUDebugPlugin.isMCUProject(configuration))
		{
			return;
		}
		
		// Check configuration script only is supported by associated OpenOCD setup manager
		if (MCUDebugOpenOCDSetupManagerFactory.createOpenOCDSetupManager(configuration) == null)
		{
			return;
		}

		isInitializationOnGoing = true;
		try {
			// When the stored MCU is known, the interface combo is limited to that MCU's interface
			// set before any interface is selected.
			String mcuName = configuration.getAttribute("DEBBUGER_MCU_NAME", EMPTY_STRING);
			Mcu mcu = MCUIdeResources.getInstance().getMcu(mcuName);
			if (mcu != null) {
				comboDbgIF.setInput(mcu.getDbgIFSet());
			}
		} catch (CoreException e1) {
			e1.printStackTrace();
		}
		
		DebugDevice debugDevice = null;
		try
		{
			// A value that matches a legacy device key is mapped to its current device through
			// getCommon; otherwise the value is read as a current device key, with the default
			// device when the attribute is absent.
			DebugDeviceLegacy debugDEVLegacy = DebugDeviceLegacy.fromXmlKey(configuration.getAttribute("fr.ac6.mcu.ide.DBG_DEVICE", EMPTY_STRING));
			if (debugDEVLegacy != null)
			{
				debugDevice = debugDEVLegacy.getCommon();
			}
			else
			{
				debugDevice = DebugDevice.fromXmlKey( configuration.getAttribute("fr.ac6.mcu.ide.DBG_DEVICE", IOPENOCDLaunchConfigurationConstants.DEFAULT_OPENOCD_DEVICE));	
			}
			
		} catch (CoreException e1) {
			e1.printStackTrace();
		}
		isInitializationOnGoing = false;
				
		try
		{
			gdbCommand.setText(configuration.getAttribute("org.eclipse.cdt.dsf.gdb.DEBUG_NAME", IOPENOCDLaunchConfigurationConstants.defaultGdbCommand));
			// The port attribute is an integer defaulting to 3333 and is shown as text.
			portNumber.setText(Integer.toString(configuration.getAttribute("org.eclipse.cdt.debug.gdbjtag.core.portNumber", 3333)));
			openOCDCommand.setText(configuration.getAttribute("fr.ac6.mcu.ide.OPENOCD_NAME", IOPENOCDLaunchConfigurationConstants.defaultOpenOcdCommand));
			textOptionsDbg.setText(configuration.getAttribute("fr.ac6.mcu.ide.OPENOCD_OTHER_OPTIONS", ""));
			
			OpenOCDScriptingMode scriptingMode = OpenOCDScriptingMode.fromConfigurationAttributeKey(configuration.getAttribute("fr.ac6.mcu.ide.OPENOCD_SCRIPT_CHOICE",IOPENOCDLaunchConfigurationConstants.DEFAULT_OPENOCD_SCRIPTING_MODE));
						
			// The interface is selected before the frequency because selecting an interface resets
			// the frequency to that interface's maximum; the stored frequency then overrides it.
			comboDbgIF.setSelection((new StructuredSelection(DebugInterface.fromXmlKey(configuration.getAttribute("fr.ac6.mcu.ide.DBG_INTERFACE", IOPENOCDLaunchConfigurationConstants.DEFAULT_OPENOCD_INTERFACE)))));
			comboDbgIFFrequency.setSelection(new StructuredSelection(Double.parseDouble(configuration.getAttribute("fr.ac6.mcu.ide.DBG_INTERFACE_FREQUENCY", IOPENOCDLaunchConfigurationConstants.DEFAULT_OPENOCD_INTERFACE_FREQUENCY))));

			// The checkbox is loaded before the mode branch because the automated branch takes the
			// shared-device state from it.
			enableShareableDeviceOptionButton.setSelection(Boolean.parseBoolean(configuration.getAttribute("fr.ac6.mcu.ide.DBG_DEVICE_SHAREABLE_ALLOWED", IOPENOCDLaunchConfigurationConstants.DEFAULT_OPENOCD_DEVICE_SHAREABLE_ALLOWED)));			
			comboResetMode.setSelection(new StructuredSelection(ResetMode.fromConfigurationAttributeKey(configuration.getAttribute("fr.ac6.mcu.ide.DBG_RESET_MODE", ResetMode.getDefault().getConfigurationAttributeKey()))));
			enableLowPowerModeDebugButton.setSelection(Boolean.parseBoolean(configuration.getAttribute("fr.ac6.mcu.ide.DBG_LOW_POWER_MODE_ALLOWED", IOPENOCDLaunchConfigurationConstants.DEFAULT_OPENOCD_LOW_POWER_MODE_ALLOWED)));
			enableWatchdogStopWhenHaltedButton.setSelection(Boolean.parseBoolean(configuration.getAttribute("fr.ac6.mcu.ide.DBG_STOP_WATCHDOG_THEN_HALTED_ALLOWED", IOPENOCDLaunchConfigurationConstants.DEFAULT_OPENOCD_STOP_WATCHDOG_WHEN_HALTED_ALLOWED)));
			
			// The initialization flag is already cleared here, so this setText fires the modify
			// listener and therefore runs doOnEndUserProvidedScriptUpdate on the stored path.
			configurationFileText.setText(configuration.getAttribute("fr.ac6.mcu.ide.OPENOCD_SCRIPT",EMPTY_STRING));
			
			// In end-user mode the shared-device checkbox is disabled and the state comes from
			// interpreting the script. In automated mode the show-options choice is restored, the
			// state comes from the stored checkbox, and the script is regenerated at once from the
			// loaded configuration. doOnScriptingModeSelection then applies widget enabling and
			// runs the script check.
			if (OpenOCDScriptingMode.END_USER_PROVIDED.equals(scriptingMode))
			{
				endUserProvidedScriptingModeBtn.setSelection(true);
				enableShareableDeviceOptionButton.setEnabled(false);
				automatedScriptingModeBtn.setSelection(!endUserProvidedScriptingModeBtn.getSelection());
				setShareableDeviceEnabled(isEndUserProvidedScriptEnablingShareableDeviceOption());
			}
			else
			{
				automatedScriptingModeBtn.setSelection(true);
				endUserProvidedScriptingModeBtn.setSelection(!automatedScriptingModeBtn.getSelection());
				
				isGeneratorShowOptionGroup = configuration.getAttribute("fr.ac6.mcu.ide.OPENOCD_GENERATOR_OPTION", false);
				setShareableDeviceEnabled(enableShareableDeviceOptionButton.getSelection());

				getOpenOCDScriptGenerator(configuration).generate();
			}
			
			doOnScriptingModeSelection();
		} catch (CoreException e)
		{
			e.printStackTrace();
		}


	}

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#performApply(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
	 */
	@Override
	public void performApply(ILaunchConfigurationWorkingCopy configuration)
	{
		// Keep latest Launch configuration
		launchConfig  = configuration;
		
		//-----------------------------------------------------------------------------------------------------------------------------
		// MCU Project Identification
		// if false, do nothing
		//-----------------------------------------------------------------------------------------------------------------------------
		if (!MCUDebugPlugin.isMCUProject(configuration)) {
			// A non-MCU configuration is left exactly as it came in, apart from launchConfig being
			// updated above.
			return;
		}
 
		// Detect if script update or configuration update leads to script update
		boolean isScriptUpdated = isOpenOcdScriptUpdated(configuration);

		// isScriptUpdated was computed before any attribute is written here, so it compares the
		// working copy's incoming script attributes with the original's, not the values written
		// below.
		configuration.setAttribute("org.eclipse.cdt.dsf.gdb.DEBUG_NAME", gdbCommand.getText().trim());

		// Setup GDBServer as jtagDevice
		configuration.setAttribute("org.eclipse.cdt.debug.gdbjtag.core.jtagDevice", "Generic TCP/IP"); //$NON-NLS-1$
		// GDB is always pointed at a remote target on localhost through the generic TCP/IP device,
		// reaching OpenOCD on the chosen port.
		configuration.setAttribute("org.eclipse.cdt.debug.gdbjtag.core.useRemoteTarget", true);
		configuration.setAttribute("org.eclipse.cdt.debug.gdbjtag.core.ipAddress", "localhost"); //$NON-NLS-1$

		try
		{
			// A numeric text is stored as an int. An empty text stores the default 3333, while any
			// other non-numeric text such as 33a3 leaves the previously stored port unchanged;
			// isValid reports that case as an error.
			configuration.setAttribute("org.eclipse.cdt.debug.gdbjtag.core.portNumber", Integer.parseInt(portNumber.getText()));
		}
		catch (NumberFormatException e) {
			if (portNumber.getText().isEmpty()) {
				// Set default value
				configuration.setAttribute("org.eclipse.cdt.debug.gdbjtag.core.portNumber", 3333);
			}
		}
		
		
		configuration.setAttribute("fr.ac6.mcu.ide.OPENOCD_NAME", openOCDCommand.getText());
		configuration.setAttribute("fr.ac6.mcu.ide.OPENOCD_OTHER_OPTIONS", textOptionsDbg.getText());

		// Each of the three combos must hold a selection here, since the first selected element is
		// cast and read without a check.
		configuration.setAttribute("fr.ac6.mcu.ide.DBG_INTERFACE", ((DebugInterface)(((StructuredSelection) comboDbgIF.getSelection()).getFirstElement())).getXmlKey());
		configuration.setAttribute("fr.ac6.mcu.ide.DBG_INTERFACE_FREQUENCY", ((Double)(((StructuredSelection) comboDbgIFFrequency.getSelection()).getFirstElement())).toString());
		// Booleans are stored as the strings "true" or "false", matching the Boolean.parseBoolean
		// reads in initializeFrom.
		configuration.setAttribute("fr.ac6.mcu.ide.DBG_DEVICE_SHAREABLE_ALLOWED", Boolean.toString(enableShareableDeviceOptionButton.getSelection()));
		configuration.setAttribute("fr.ac6.mcu.ide.DBG_RESET_MODE" , ((ResetMode)(((StructuredSelection) comboResetMode.getSelection()).getFirstElement())).getConfigurationAttributeKey());
		configuration.setAttribute("fr.ac6.mcu.ide.DBG_LOW_POWER_MODE_ALLOWED", Boolean.toString(enableLowPowerModeDebugButton.getSelection()));
		configuration.setAttribute("fr.ac6.mcu.ide.DBG_STOP_WATCHDOG_THEN_HALTED_ALLOWED", Boolean.toString(enableWatchdogStopWhenHaltedButton.getSelection()));
		
		if (isScriptUpdated)
		{
			// Once the script choice or path has changed, the legacy flag is cleared for good;
			// nothing here sets it back to true.
			configuration.setAttribute("fr.ac6.mcu.ide.OPENOCD_SCRIPT_IS_LEGACY", Boolean.toString(false));
		}
		
		// In automated mode the show-options choice is saved and the path field is reset to the
		// generated script's path, so the OPENOCD_SCRIPT value written next always names the
		// generated file in that mode.
		if (endUserProvidedScriptingModeBtn.getSelection())
		{
			configuration.setAttribute("fr.ac6.mcu.ide.OPENOCD_SCRIPT_CHOICE", OpenOCDScriptingMode.END_USER_PROVIDED.getConfigurationAttributeKey());
		}
		else
		{
			configuration.setAttribute("fr.ac6.mcu.ide.OPENOCD_SCRIPT_CHOICE", OpenOCDScriptingMode.AUTOMATED_BUILD.getConfigurationAttributeKey());
			configuration.setAttribute("fr.ac6.mcu.ide.OPENOCD_GENERATOR_OPTION", isGeneratorShowOptionGroup);
			
			doSetDefaultLocalOpenOcdScriptFile();
		}
		configuration.setAttribute("fr.ac6.mcu.ide.OPENOCD_SCRIPT", configurationFileText.getText());
		
		
		// The selected probe is stored only when the option is on, boards are known and exactly
		// one row is checked; zero or several checked rows leave the stored ID unchanged.
		if (enableShareableDeviceOptionButton.getSelection() && STLinkModelProvider.INSTANCE.getSTLinks().size() > 0) {
			CheckboxTableViewer stlinkTableViewer = managerStlinkTableViewer.getSTlinkTableViewer();
			if (stlinkTableViewer != null && !stlinkTableViewer.getTable().isDisposed()) {
				Object[] checked = stlinkTableViewer.getCheckedElements();
				if (checked.length == 1 && checked[0] instanceof STLinkModel) {
					configuration.setAttribute(STLINK_SELECTED, ((STLinkModel) checked[0]).getID());
				}
			}
		}
	}

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#getId()
	 */
	@Override
	public String getId()
	{
		return TAB_ID;
	}
	
	/**
	 * Messages are cleared on each call and rebuilt in order. An empty port is only a warning,
	 * because performApply then stores 3333, while non-digit text such as 33a3 is an error. Empty
	 * GDB or OpenOCD commands are errors. With sharing on, there must be at least one board and,
	 * when the table exists, at least one checked row. The final answer is the script validity
	 * computed by doCheckConfigurationScript.
	 */
	@Override
	public boolean isValid(ILaunchConfiguration launchConfig) {
		
		setErrorMessage(null);
		setWarningMessage(null);
		setMessage(null);
		
		
		if (portNumber.getText().isEmpty()) {
			setWarningMessage(LaunchMessages.LaunchConfigurationDebuggerTab_OpenOcd_PortNumber_Text_Not_Specified);
		}
		else if(!portNumber.getText().matches("[0-9]+")) {
			setErrorMessage(LaunchMessages.LaunchConfigurationDebuggerTab_OpenOcd_PortNumber_Text_Not_Valid);
			return false;
		}

		
		if(gdbCommand.getText().isEmpty()) {
			setErrorMessage(LaunchMessages.LaunchConfigurationDebuggerTab_Gdb_Command_Not_Specified);
			return false;
		}
		
		if(openOCDCommand.getText().isEmpty()) {
			setErrorMessage(LaunchMessages.LaunchConfigurationDebuggerTab_OpenOcd_Command_Not_Specified);
			return false;
		}
		
		if(enableShareableDeviceOptionButton.getSelection()) {
			if (STLinkModelProvider.INSTANCE.getSTLinks().size() == 0)
			{
				setErrorMessage("No boards connected");
				return false;
			}
			else
			{
				CheckboxTableViewer stlinkTableViewer = managerStlinkTableViewer.getSTlinkTableViewer();
				if (stlinkTableViewer != null && !stlinkTableViewer.getTable().isDisposed()) {
				
					Object[] stlinkSelected = managerStlinkTableViewer.getSTlinkTableViewer().getCheckedElements();
					if (stlinkSelected != null && stlinkSelected.length == 0) {
						setErrorMessage(LaunchMessages.LaunchConfigurationDebuggerTab_STLinkClient_No_STLink_Selected_Text);
						return false;
					}
				}
			}
		}
		return isOpenOcdScriptFileValid;
	}
	
	
	@Override
	public boolean canSave() {
		// Saving depends on script validity alone, so a configuration with an invalid port can
		// still be saved.
		return isOpenOcdScriptFileValid;
	}
	
	/**
	 * @see org.eclipse.cdt.debug.gdbjtag.ui.GDBJtagDebuggerTab#doSetDefaults(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
	 */
	@Override
	public void doSetDefaults(ILaunchConfigurationWorkingCopy configuration)
	{
		//-----------------------------------------------------------------------------------------------------------------------------
		// MCU Project Identification
		// if false, do nothing: so we keep the anterior configuration
		//-----------------------------------------------------------------------------------------------------------------------------
		if (!MCUDebugPlugin.isMCUProject(configuration)) {
			// A non-MCU configuration keeps its earlier attributes untouched.
			return;
		}
		
		// Specified the current MCU debugged to Nothing
		configuration.setAttribute("DEBBUGER_MCU_NAME", "");
		configuration.setAttribute("DEBBUGER_BOARD_NAME",	"");
		
		configuration.setAttribute("org.eclipse.cdt.dsf.gdb.DEBUG_NAME", IOPENOCDLaunchConfigurationConstants.defaultGdbCommand.trim());
		
		// Setup GDBServer as jtagDevice
		configuration.setAttribute("org.eclipse.cdt.debug.gdbjtag.core.jtagDevice", "Generic TCP/IP"); //$NON-NLS-1$
		configuration.setAttribute("org.eclipse.cdt.debug.gdbjtag.core.useRemoteTarget", true);
		configuration.setAttribute("org.eclipse.cdt.debug.gdbjtag.core.ipAddress", "localhost"); //$NON-NLS-1$
		configuration.setAttribute("org.eclipse.cdt.debug.gdbjtag.core.portNumber", 3333);
		
		configuration.setAttribute("fr.ac6.mcu.ide.OPENOCD_NAME", IOPENOCDLaunchConfigurationConstants.defaultOpenOcdCommand);
		configuration.setAttribute("fr.ac6.mcu.ide.OPENOCD_OTHER_OPTIONS", "");
		
		// The script attributes are reset to the default mode and legacy flag with an empty script
		// path; the path is filled only when a board is found.
		configuration.setAttribute("fr.ac6.mcu.ide.OPENOCD_SCRIPT_CHOICE",IOPENOCDLaunchConfigurationConstants.DEFAULT_OPENOCD_SCRIPTING_MODE);
		configuration.setAttribute("fr.ac6.mcu.ide.OPENOCD_SCRIPT_IS_LEGACY", IOPENOCDLaunchConfigurationConstants.DEFAULT_OPENOCD_SCRIPT_IS_LEGACY);

		configuration.setAttribute("fr.ac6.mcu.ide.DBG_INTERFACE", IOPENOCDLaunchConfigurationConstants.DEFAULT_OPENOCD_INTERFACE);
		configuration.setAttribute("fr.ac6.mcu.ide.DBG_INTERFACE_FREQUENCY", IOPENOCDLaunchConfigurationConstants.DEFAULT_OPENOCD_INTERFACE_FREQUENCY);
		configuration.setAttribute("fr.ac6.mcu.ide.DBG_DEVICE",IOPENOCDLaunchConfigurationConstants.DEFAULT_OPENOCD_DEVICE);				
		configuration.setAttribute("fr.ac6.mcu.ide.DBG_DEVICE_SHAREABLE_ALLOWED", IOPENOCDLaunchConfigurationConstants.DEFAULT_OPENOCD_DEVICE_SHAREABLE_ALLOWED);
		configuration.setAttribute("fr.ac6.mcu.ide.DBG_RESET_MODE", ResetMode.getDefault().getConfigurationAttributeKey());
		configuration.setAttribute("fr.ac6.mcu.ide.DBG_LOW_POWER_MODE_ALLOWED", IOPENOCDLaunchConfigurationConstants.DEFAULT_OPENOCD_LOW_POWER_MODE_ALLOWED);
		configuration.setAttribute("fr.ac6.mcu.ide.DBG_STOP_WATCHDOG_THEN_HALTED_ALLOWED", IOPENOCDLaunchConfigurationConstants.DEFAULT_OPENOCD_STOP_WATCHDOG_WHEN_HALTED_ALLOWED);

		configuration.setAttribute("fr.ac6.mcu.ide.OPENOCD_SCRIPT",EMPTY_STRING);
		
		try {

			// Set target Part
			//----------------------
			// Init 
			Board selectedBoard = null;
			
			// Current project GNU toolchain data
			String toolchainPrefix =EMPTY_STRING;
			String toolchainPath =EMPTY_STRING;

			// Get Build informations from the debugged project
			String buildConfigID = configuration.getAttribute("org.eclipse.cdt.launch.PROJECT_BUILD_CONFIG_ID_ATTR", EMPTY_STRING);
			// The build configuration is the one whose ID is stored in the launch configuration,
			// or the project's default when no ID is stored; its ID is then written back so the
			// two stay in step.
			IProject project = MCUGDBJtagDSFLaunchConfigurationDelegate.getProject(configuration);
			if (project != null) {
				IManagedBuildInfo buildInfo = ManagedBuildManager.getBuildInfo(project);
				if (buildInfo != null) {
					IConfiguration curConfig = null;
					// Use the debugged Build configuration if it is present inside launch configuration
					if ((buildConfigID != null) && (!buildConfigID.isEmpty())) {
						curConfig = buildInfo.getManagedProject().getConfiguration(buildConfigID);
					} else {
						curConfig = buildInfo.getDefaultConfiguration();
					}
					if (curConfig != null) {
						// Update build configuration value

						//------------------------------------------------------------------------
						//Update default Launch configuration through build configuration change
						//------------------------------------------------------------------------
						configuration.setAttribute("org.eclipse.cdt.launch.PROJECT_BUILD_CONFIG_ID_ATTR", curConfig.getId());
						
						// Try to get debugged board target Part
						MCUIdeProjectTargetPartsManager buildProjectTargetPartsManager = new MCUIdeProjectTargetPartsManager(project, BoardUsageType.PRJ_DEBUG );
						
						// When no board is set for the build configuration, the board chooser is
						// shown with a temporary Shell as parent, which is disposed right after;
						// the board is then read again and may still be null.
						if(buildProjectTargetPartsManager.getBoard(curConfig) ==null)
						{
							Shell shell = new Shell();
							buildProjectTargetPartsManager.applyBoard(shell,true);
							shell.dispose();
						}
						
						selectedBoard = buildProjectTargetPartsManager.getBoard(curConfig); 
						
						// Get GNU toolchain data
						IToolChain toolchain = curConfig.getToolChain();
						// Toolchain prefix and path are read only from toolchains whose base ID
						// contains one of the two cross toolchain IDs; other toolchains leave both
						// empty.
						if (toolchain.getBaseId().contains("fr.ac6.managedbuild.toolchain.gnu.cross.exe") //$NON-NLS-1$
								|| toolchain.getBaseId().contains("fr.ac6.managedbuild.toolchain.gnu.cross.base") //$NON-NLS-1$
	                              ) {
							IOption opt = toolchain.getOptionBySuperClassId("fr.ac6.managedbuild.option.gnu.cross.prefix"); //$NON-NLS-1$
							toolchainPrefix = (String) opt.getValue();
							opt = toolchain.getOptionBySuperClassId("fr.ac6.managedbuild.option.gnu.cross.path"); //$NON-NLS-1$
							toolchainPath = (String) opt.getValue();
						}
						
					}
				}
			}
			
			// A found board supplies the MCU and board names, its debug interface and debug
			// device, and the script path as the variable-based path of the generated local
			// script.
			if (selectedBoard != null) {
				// Update debug configuration inputs:
				// MCU, Board 
				configuration.setAttribute("DEBBUGER_MCU_NAME",	selectedBoard.getMcu().getName());
				configuration.setAttribute("DEBBUGER_BOARD_NAME",	selectedBoard.getName());
				
				// Set Board Debug interface
				configuration.setAttribute("fr.ac6.mcu.ide.DBG_INTERFACE", selectedBoard.getDbgIF().getXmlKey());
				
				// Set Board Debug device
				configuration.setAttribute("fr.ac6.mcu.ide.DBG_DEVICE", selectedBoard.getDbgDEV().getXmlKey());
			
				// Set OpenOCD Configuration File Name
				configuration.setAttribute("fr.ac6.mcu.ide.OPENOCD_SCRIPT",getOpenOCDEnvironmentVariableResolver().getOpenOCDScriptFilePath(configuration,IMxUOpenOCDScriptGenerator.getLocalScriptFile(configuration)));		
			}
			
			// Set GDB command path value (begin with current GNU toolchain through detected prefix and optional path value update)
			String gbdCommand = IOPENOCDLaunchConfigurationConstants.defaultGdbCommand;
			
			// The prefix is prepended unless the command already contains it, and an empty prefix
			// is always contained, so nothing changes then. The path is prepended only when one
			// was found and the command has no separator. With prefix p-, command gdb and path
			// /opt/tc/bin the result is /opt/tc/bin/p-gdb.
			if (!constainPrefix(gbdCommand, toolchainPrefix )) {
				gbdCommand = toolchainPrefix + gbdCommand;
			}
			
			if (!toolchainPath.isEmpty()) {
				if (!constainPath(gbdCommand)) {
					gbdCommand =toolchainPath + File.separatorChar + gbdCommand;
				}
			}
			configuration.setAttribute("org.eclipse.cdt.dsf.gdb.DEBUG_NAME", gbdCommand);
			
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Containment, not a starts-with test, decides whether the prefix is already present.
	 */
	private static boolean constainPrefix(String gdbCmd, String prefix ) {
		return  gdbCmd.contains(prefix);
	}
	
	/**
	 * Any file separator anywhere in the command counts as an existing path.
	 */
	private static boolean constainPath(String gdbCmd) {
		return gdbCmd.contains(File.separatorChar+""); //$NON-NLS-1$
	}
	
	
	@Override
	public AbstractLaunchConfigurationTab getAbstractLaunchConfigurationTab() {
		// Lets holders of the tab's interface reach the platform tab object itself.
		return this;
	}

	@Override
	public IMxUOpenOCDScriptGenerator getOpenOCDScriptGenerator(ILaunchConfiguration config) {
		// A new generator is built on every call, bound to the configuration passed in, so each
		// generate call works from that configuration's current attributes.
		return new MCUOpenOCDScriptGenerator(config);
	}
	
	@Override
	public IMxUOpenOCDEnvironmentVariableResolver getOpenOCDEnvironmentVariableResolver() {
		// A new resolver is created per call; callers that resolve a path and then format it call
		// this twice and get two instances.
		return new MCUOpenOCDEnvironmentVariableResolver();
	}

	@Override
	public IMxUOpenOCDScriptInterpreter getOpenOCDScriptInterpreter(ILaunchConfiguration configuration, File openOCDScriptFile) {
		// A new interpreter is built on every call for the given script file, and is also given
		// the legacy status from isOpenOcdScriptLegacy.
		return new MCUOpenOCDScriptInterpreter(launchConfig, openOCDScriptFile, isOpenOcdScriptLegacy(launchConfig));
	}

}

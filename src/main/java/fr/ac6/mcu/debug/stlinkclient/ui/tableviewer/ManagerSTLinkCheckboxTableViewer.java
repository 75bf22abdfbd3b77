package fr.ac6.mcu.debug.stlinkclient.ui.tableviewer;

import fr.ac6.mcu.debug.stlinkclient.ui.tableviewer.model.STLinkModel;
import fr.ac6.mcu.debug.stlinkclient.ui.tableviewer.model.STLinkModelProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * Check-box table of the probes seen by the ST-Link server, one of which is checked, with a Refresh button.
 */
public class ManagerSTLinkCheckboxTableViewer {

	/**
	 * Listener told when the checked probe changes.
	 */
	public interface STLinkEventListener {
		/**
		 * Called on every check change, including when a probe is unchecked.
		 */
		void eventAppear();
	}

	private final CheckboxTableViewer stlinkTableViewer;
	private final Button refreshButton;
	private final List<STLinkEventListener> listeners = new ArrayList<STLinkEventListener>();

	public ManagerSTLinkCheckboxTableViewer(Composite parent) {
		stlinkTableViewer = CheckboxTableViewer.newCheckList(parent, SWT.BORDER | SWT.FULL_SELECTION);
		stlinkTableViewer.getTable().setHeaderVisible(true);
		stlinkTableViewer.getTable().setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		stlinkTableViewer.setContentProvider(ArrayContentProvider.getInstance());
		addColumn("Serial Number", 240, STLinkModel::getID);
		addColumn("USB ID", 100, STLinkModel::getUsbID);
		addColumn("State", 100, stlink -> stlink.isUsed() ? "In use" : "Free");
		stlinkTableViewer.addCheckStateListener(event -> {
			if (event.getChecked()) {
				// Checking one probe unchecks all others, so at most one is checked; unchecking
				// can leave none.
				stlinkTableViewer.setCheckedElements(new Object[] { event.getElement() });
			}
			for (STLinkEventListener listener : listeners) {
				listener.eventAppear();
			}
		});

		refreshButton = new Button(parent, SWT.PUSH);
		refreshButton.setText("Refresh");
	}

	private void addColumn(String title, int width, Function<STLinkModel, String> text) {
		TableViewerColumn column = new TableViewerColumn(stlinkTableViewer, SWT.NONE);
		column.getColumn().setText(title);
		column.getColumn().setWidth(width);
		column.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				return text.apply((STLinkModel) element);
			}
		});
	}

	/**
	 * Shows the probes of the provider and checks the one with the given id.
	 */
	public void refresh(String selectedId) {
		// The input must be set first: setChecked only affects elements already shown.
		stlinkTableViewer.setInput(STLinkModelProvider.INSTANCE.getSTLinks());
		// Only shows the last list; updateSTLinks must be called to ask the server again.
		for (STLinkModel stlink : STLinkModelProvider.INSTANCE.getSTLinks()) {
			// A null or unknown id leaves every probe unchecked.
			stlinkTableViewer.setChecked(stlink, stlink.getID().equals(selectedId));
		}
	}

	/**
	 * Adds a listener told when the checked probe changes.
	 */
	public void addEventListener(STLinkEventListener listener) {
		listeners.add(listener);
	}

	/**
	 * @return the Refresh button
	 */
	public Button getRefreshButton() {
		return refreshButton;
	}

	/**
	 * @return the check-box table of the probes
	 */
	public CheckboxTableViewer getSTlinkTableViewer() {
		return stlinkTableViewer;
	}
}

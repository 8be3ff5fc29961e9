/*
 * Modal dialog that hosts a ConfigComponent's own panel (pnlConfigSuper) with OK and Cancel
 * buttons below it. show() builds a fresh instance, sizes it from the panel, loads the kept values
 * into the panel, blocks until the dialog closes, and returns whether OK was pressed. OK only
 * copies the panel into the component's keep; applyIndividualConfigFromKeep, called by the owner,
 * makes the values take effect.
 */
package igo;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class DlgIndividualConfig extends JDialog {
	JPanel pnlIndividualConfig = new JPanel();
	IndividualConfigPanel pnlIndivisualPanel = null;
	JButton btnCancel = new JButton();
	JButton btnOk = new JButton();

	private ConfigComponent configComponent = null;
	boolean isOKed = false;

	public static Object individualConfig = null;

	public static boolean show(ConfigComponent configComponent, Dialog owner) {

		DlgIndividualConfig instance = new DlgIndividualConfig(owner,
				"固有設定: " + configComponent.getCaption(), true);
		instance.configComponent = configComponent;

		// The dialog takes its layout from the panel's current size: a 300x200 panel puts the
		// buttons at y 200 and makes the dialog 300x270, leaving room for the 25-pixel buttons and
		// the window frame.
		instance.pnlIndivisualPanel = configComponent.pnlConfigSuper;
		Dimension dimPanel = instance.pnlIndivisualPanel.getSize();
		instance.pnlIndivisualPanel.setBounds(0, 0, dimPanel.width, dimPanel.height);
		instance.pnlIndividualConfig.add(instance.pnlIndivisualPanel);
		instance.btnOk.setBounds(new Rectangle(80, dimPanel.height, 94, 25));
		instance.btnCancel.setBounds(new Rectangle(183, dimPanel.height, 94, 25));
		instance.setSize(dimPanel.width, dimPanel.height + 70);

		// The panel must be filled before show(), which blocks because the dialog is modal.
		configComponent.setIndividualConfigKeepToPanel();

		instance.show();

		return instance.isOKed;
	}

	public DlgIndividualConfig(Dialog owner, String title, boolean modal) {
		super(owner, title, modal);
		// A layout failure is printed and the dialog is still created.
		try {
			this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			jbInit();
			pack();
		}
		catch(Exception exception) {
			exception.printStackTrace();
		}
	}
	/**
	 * jbInit runs once, through this(...).
	 */
	public DlgIndividualConfig() {
		this(null, "DlgIndividualConfig", false);
	}

	//Component initialization
	private void jbInit() throws Exception  {
		// With the null layout, the button bounds are set later by show() once the panel size is
		// known.
		pnlIndividualConfig.setLayout(null);
		btnCancel.setToolTipText("");
		btnCancel.setText("キャンセル");
		btnOk.setToolTipText("");
		btnOk.setText("OK");
		btnOk.addActionListener(new igo.DlgIndividualConfig_btnOk_actionAdapter(this));
		btnCancel.addActionListener(new igo.DlgIndividualConfig_btnCancel_actionAdapter(this));
		this.getContentPane().add(pnlIndividualConfig);
		pnlIndividualConfig.add(btnOk);
		pnlIndividualConfig.add(btnCancel);
		this.setResizable(false);
	}

	public void btnOk_actionPerformed(ActionEvent e) {
		this.isOKed = true;
		// Updates only the component's keep; the owner dialog's OK commits it.
		this.configComponent.applyIndividualConfigKeepFromPanel();

		this.dispose();
	}

	public void btnCancel_actionPerformed(ActionEvent e) {
		this.isOKed = false;
		this.dispose();
	}
}

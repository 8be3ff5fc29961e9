/*
 * Modal dialog for choosing a board design and one stone design per color from the shared tables
 * in AppletIgo, with fixed sound and environment lists shown alongside. display() first discards
 * every design's pending edits, then blocks until the dialog closes and returns whether OK was
 * pressed. The combo boxes update selectedBoardDesign and selectedStoneDesign, and the "..."
 * buttons open DlgIndividualConfig for the current selection, whose OK only stores edits in the
 * component's keep. Only this dialog's OK commits: it applies each design's keep and writes the
 * selections into the Configure object.
 */
package igo;

import igo.object.Configure;
import igo.object.ConstColor;

import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class DlgConfiguration extends JDialog {

	/**
	 * Read by the constructor to preselect the current designs, and written by OK.
	 */
	private Configure config = null;
	/**
	 * Stays false when the window is closed from its frame, since that path disposes the dialog
	 * without running either button handler.
	 */
	private boolean isOKed = false;

	/**
	 * Always an instance from AppletIgo.arrBoardDesign, not the Configure object's own instance;
	 * OK copies it into config.boardDesign.
	 */
	public BoardDesign selectedBoardDesign = null;
	/**
	 * Uses indexes 1 and 2 like cmbArrStone and btnArrStoneDetail; slot 0 is never filled here.
	 */
	public StoneDesign[] selectedStoneDesign = new StoneDesign[3];

	public boolean display() {

		for (int i = 0;i < AppletIgo.arrBoardDesign.length;i++) {
			// Discards edits kept from an earlier session that was cancelled, so that only edits
			// from this session can be committed by OK.
			AppletIgo.arrBoardDesign[i].escapeIndividualConfigToKeep();
		}
		for (int i = 0;i < AppletIgo.arrStoneDesign.length;i++) {
			for (int j = 1;j <= 2;j++) {
				// Each row of arrStoneDesign holds one design per color in columns 1 and 2.
				AppletIgo.arrStoneDesign[i][j].escapeIndividualConfigToKeep();
			}
		}

		// The dialog is modal, so show() returns only after an OK or Cancel handler disposes it,
		// and isOKed is read after that.
		this.show();

		return this.isOKed;
	}

	//Construct the dialog
	public DlgConfiguration(Frame owner, Configure config) {
		super(owner, "Configuration", true);
		this.config = config;

		// A layout failure is printed and construction carries on, so the combo boxes are still
		// filled.
		try {
			this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			jbInit();
			pack();
			// A fixed size replaces the packed size because every component is placed with
			// absolute bounds.
			this.setSize(400, 400);
			this.setResizable(false);
		}
		catch(Exception exception) {
			exception.printStackTrace();
		}

		for (int i = 0;i < AppletIgo.arrBoardDesign.length;i++) {
			// Items are added in table order, so a combo index equals the table index that
			// cmbBoard_actionPerformed relies on.
			cmbBoard.addItem(AppletIgo.arrBoardDesign[i].getCaption()
					+ "(" + AppletIgo.arrBoardDesign[i].getClass().getName() + ")");
			// Matches by class rather than identity; the table's instance with the same class as
			// the configured design becomes the selection. setSelectedIndex fires
			// cmbBoard_actionPerformed, which sees the same class and changes nothing.
			if (AppletIgo.arrBoardDesign[i].getClass().equals(config.boardDesign.getClass())) {
				this.selectedBoardDesign = AppletIgo.arrBoardDesign[i];
				cmbBoard.setSelectedIndex(i);
			}
		}
		// Fills the combo for each color j in the same way, matching against
		// config.stoneDesign[j].
		for (int i = 0;i < AppletIgo.arrStoneDesign.length;i++) {
			for (int j = 1;j <= 2;j++) {
				cmbArrStone[j].addItem(AppletIgo.arrStoneDesign[i][j].getCaption()
						+ "(" + AppletIgo.arrStoneDesign[i][j].getClass().getName() + ")");
				if (AppletIgo.arrStoneDesign[i][j].getClass().equals(config.stoneDesign[j].getClass())) {
					this.selectedStoneDesign[j] = AppletIgo.arrStoneDesign[i][j];
					cmbArrStone[j].setSelectedIndex(i);
				}
			}
		}
		// Fixed captions; no handler in this class reads these selections.
		cmbEnvType.addItem("御褒美画像透過(igo.EnvironmentTypeTransparent)");
		cmbEnvType.addItem("対局相手画像(igo.EnvironmentTypeOpponent)");

		String[] strArrSoundEvent = {"BGM", "着手(先番)", "着手(後番)", "捕獲(先番)", "捕獲(後番)"};
		this.lstSoundEvent.setListData(strArrSoundEvent);

		cmbSound.addItem("小気味良い着手音(WhipB@22.wav)");
		cmbSound.addItem("宇宙的な音(FlashD@22.wav)");
		cmbSound.addItem("「シャリーン」(BellC@11.wav)");
		cmbSound.addItem("「やったぁ！」(MEY_girl01@08.wav)");

	}
	//Component initialization
	private void jbInit() throws Exception  {
		// With a null layout, each component's position and size come only from its setBounds
		// call.
		pnlConfiguration.setLayout(null);
		tpConfig.setBounds(new Rectangle(9, 20, 376, 283));
		btnOk.setBounds(new Rectangle(82, 324, 93, 29));
		btnOk.setText("OK");
		// OK and Cancel both end in dispose(), which releases the blocked show() in display().
		btnOk.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				btnOk_actionPerformed(e);
			}
		});
		btnCancel.setBounds(new Rectangle(199, 324, 93, 29));
		btnCancel.setText("キャンセル");
		btnCancel.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				btnCancel_actionPerformed(e);
			}
		});
		lblBoard.setFont(new Font("Dialog", Font.PLAIN, 11));
		lblBoard.setText("盤面描画");
		lblBoard.setBounds(new Rectangle(7, 19, 60, 20));
		pnlDesign.setLayout(null);
		lblStone1.setFont(new Font("Dialog", Font.PLAIN, 11));
		lblStone1.setText("先番石描画");
		lblStone1.setBounds(new Rectangle(7, 62, 61, 20));
		pnlGame.setBorder(BorderFactory.createEtchedBorder());
		pnlGame.setBounds(new Rectangle(9, 8, 349, 137));
		pnlGame.setLayout(null);
		pnlEnv.setBorder(BorderFactory.createEtchedBorder());
		pnlEnv.setBounds(new Rectangle(9, 159, 348, 75));
		pnlEnv.setLayout(null);
		lblEnvType.setFont(new Font("Dialog", Font.PLAIN, 11));
		lblEnvType.setText("様式");
		lblEnvType.setBounds(new Rectangle(8, 19, 47, 20));
		cmbStone1.setBounds(new Rectangle(71, 62, 240, 20));
		// Both stone combos share one handler, which tells them apart by event source.
		cmbStone1.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				cmbStone_actionPerformed(e);
			}
		});
		btnBoardDetail.setBounds(new Rectangle(314, 19, 27, 20));
		btnBoardDetail.setText("...");
		// All three "..." buttons share btnDetail_actionPerformed, which picks the component by
		// event source.
		btnBoardDetail.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				btnDetail_actionPerformed(e);
			}
		});
		btnEnvTypeDetail.setBounds(new Rectangle(313, 19, 27, 20));
		btnEnvTypeDetail.setText("...");
		cmbEnvType.setBounds(new Rectangle(70, 19, 240, 20));
		cmbBoard.setBounds(new Rectangle(71, 19, 240, 20));
		cmbBoard.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				cmbBoard_actionPerformed(e);
			}
		});
		btnStoneDetail1.setBounds(new Rectangle(314, 62, 27, 20));
		btnStoneDetail1.setText("...");
		btnStoneDetail1.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				btnDetail_actionPerformed(e);
			}
		});
		pnlSound.setLayout(null);
		spSoundEvent.setBorder(BorderFactory.createLoweredBevelBorder());
		spSoundEvent.setBounds(new Rectangle(23, 27, 329, 117));
		lstSoundEvent.setBorder(null);
		lblSoundEvent.setText("イベント");
		lblSoundEvent.setBounds(new Rectangle(15, 4, 116, 20));
		spSound.setBorder(BorderFactory.createLoweredBevelBorder());
		spSound.setBounds(new Rectangle(23, 155, 330, 60));
		cmbSound.setBounds(new Rectangle(24, 226, 213, 20));
		btnSoundPlay.setBounds(new Rectangle(242, 227, 24, 20));
		btnSoundPlay.setToolTipText("");
		btnSoundPlay.setMargin(new Insets(2, 2, 2, 2));
		btnSoundPlay.setText("|>");
		btnSoundAdd.setBounds(new Rectangle(275, 227, 51, 20));
		btnSoundAdd.setToolTipText("");
		btnSoundAdd.setMargin(new Insets(2, 2, 2, 2));
		btnSoundAdd.setText("追加");
		btnSoundRemove.setBounds(new Rectangle(332, 226, 35, 20));
		btnSoundRemove.setMargin(new Insets(2, 2, 2, 2));
		btnSoundRemove.setText("削除");
		cmbStone2.setBounds(new Rectangle(71, 94, 240, 20));
		cmbStone2.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				cmbStone_actionPerformed(e);
			}
		});
		btnStoneDetail2.setBounds(new Rectangle(314, 94, 27, 20));
		btnStoneDetail2.setText("...");
		btnStoneDetail2.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				btnDetail_actionPerformed(e);
			}
		});
		lblStone2.setFont(new Font("Dialog", Font.PLAIN, 11));
		lblStone2.setText("後番石描画");
		lblStone2.setBounds(new Rectangle(7, 94, 61, 20));
		// Component tree: content pane, then pnlConfiguration holding the tabs and buttons; the
		// design tab holds pnlGame (board and stone rows) and pnlEnv.
		this.getContentPane().add(pnlConfiguration);
		pnlConfiguration.add(tpConfig);
		pnlConfiguration.add(btnOk);
		pnlConfiguration.add(btnCancel);
		pnlSound.add(lblSoundEvent);
		pnlSound.add(spSoundEvent);
		pnlSound.add(spSound);
		pnlSound.add(cmbSound);
		pnlSound.add(btnSoundPlay);
		pnlSound.add(btnSoundAdd);
		pnlSound.add(btnSoundRemove);
		// The lists go into the scroll panes' viewports so that they scroll within the fixed
		// bounds.
		spSound.getViewport().add(lstSound);
		spSoundEvent.getViewport().add(lstSoundEvent);
		tpConfig.add(pnlDesign, "デザイン");
		pnlGame.add(lblBoard);
		pnlGame.add(cmbBoard);
		pnlGame.add(btnBoardDetail);
		pnlGame.add(cmbStone2);
		pnlGame.add(lblStone2);
		pnlGame.add(btnStoneDetail2);
		pnlGame.add(cmbStone1);
		pnlGame.add(lblStone1);
		pnlGame.add(btnStoneDetail1);
		tpConfig.add(pnlSound, "サウンド");
		tpConfig.add(pnlEffect, "効果");
		pnlEnv.add(cmbEnvType);
		pnlEnv.add(lblEnvType);
		pnlEnv.add(btnEnvTypeDetail);
		pnlDesign.add(pnlGame);
		pnlDesign.add(pnlEnv);
	}

	public void btnOk_actionPerformed(ActionEvent e) {

		this.isOKed = true;

		// 各設定値を反映させる
		for (int i = 0;i < AppletIgo.arrBoardDesign.length;i++) {
			AppletIgo.arrBoardDesign[i].applyIndividualConfigFromKeep();
		}
		config.boardDesign = this.selectedBoardDesign;
		for (int j = 1;j <= 2;j++) {
			for (int i = 0;i < AppletIgo.arrStoneDesign.length;i++) {
				AppletIgo.arrStoneDesign[i][j].applyIndividualConfigFromKeep();
			}
			// Each color's selection is written after all stone designs of that color have applied
			// their keep.
			config.stoneDesign[j] = this.selectedStoneDesign[j];
		}

		this.dispose();
	}

	/**
	 * Nothing is applied here; pending keep values remain until the next display() discards them.
	 */
	public void btnCancel_actionPerformed(ActionEvent e) {
		this.isOKed = false;
		this.dispose();
	}

	/**
	 * An unmatched source leaves the component null. The result of show() is ignored because its
	 * OK only fills the keep, which this dialog's OK later commits.
	 */
	public void btnDetail_actionPerformed(ActionEvent e) {

		ConfigComponent selectedConfigComponent = null;

		if (e.getSource().equals(this.btnBoardDetail)) {
			selectedConfigComponent = this.selectedBoardDesign;
		} else if (e.getSource().equals(this.btnStoneDetail1)) {
			selectedConfigComponent = this.selectedStoneDesign[1];
		} else if (e.getSource().equals(this.btnStoneDetail2)) {
			selectedConfigComponent = this.selectedStoneDesign[2];
		}

		DlgIndividualConfig.show(selectedConfigComponent, this);
	}

	/**
	 * The selected index maps straight into arrBoardDesign because the constructor added items in
	 * table order. The selection is replaced only when the class differs, and the detail button is
	 * enabled only if that design offers its own panel. A null selectedBoardDesign, such as during
	 * the constructor's addItem calls, leaves everything unchanged.
	 */
	public void cmbBoard_actionPerformed(ActionEvent e) {
		int intSelectedIndex = this.cmbBoard.getSelectedIndex();
		if (intSelectedIndex >= 0
				&& this.selectedBoardDesign != null
				&& !AppletIgo.arrBoardDesign[intSelectedIndex]
				    .getClass().equals(this.selectedBoardDesign.getClass())) {
			this.selectedBoardDesign = AppletIgo.arrBoardDesign[intSelectedIndex];
			this.btnBoardDetail.setEnabled(this.selectedBoardDesign.isIndividualConfigPanelAvailable());
		}
	}
	/**
	 * Same rule as cmbBoard_actionPerformed, applied per color.
	 */
	public void cmbStone_actionPerformed(ActionEvent e) {

		int intColor = ConstColor.NONE;
		// Any other source leaves intColor at NONE, where cmbArrStone holds null.
		if (e.getSource().equals(this.cmbStone1)) {
			intColor = ConstColor.BLACK;
		} else if (e.getSource().equals(this.cmbStone2)) {
			intColor = ConstColor.WHITE;
		}

		// intColor indexes the combo, the selection, the detail button, and the column of
		// arrStoneDesign alike.
		int intSelectedIndex = this.cmbArrStone[intColor].getSelectedIndex();
		if (intSelectedIndex >= 0
				&& this.selectedStoneDesign[intColor] != null
				&& !AppletIgo.arrStoneDesign[intSelectedIndex][intColor]
				    .getClass().equals(this.selectedStoneDesign[intColor].getClass())) {
			this.selectedStoneDesign[intColor] = AppletIgo.arrStoneDesign[intSelectedIndex][intColor];
			this.btnArrStoneDetail[intColor].setEnabled(this.selectedStoneDesign[intColor].isIndividualConfigPanelAvailable());
		}
	}

	/**
	 * These components are built by field initializers, which run before the constructor body, so
	 * jbInit can configure them.
	 */
	JPanel pnlConfiguration = new JPanel();
	JTabbedPane tpConfig = new JTabbedPane();
	JButton btnOk = new JButton();
	JButton btnCancel = new JButton();
	JPanel pnlDesign = new JPanel();
	JPanel pnlGame = new JPanel();
	JPanel pnlEnv = new JPanel();
	JLabel lblBoard = new JLabel();
	JComboBox cmbBoard = new JComboBox();
	JButton btnBoardDetail = new JButton();
	JLabel lblStone1 = new JLabel();
	JComboBox cmbStone1 = new JComboBox();
	JButton btnStoneDetail1 = new JButton();
	JLabel lblStone2 = new JLabel();
	JComboBox cmbStone2 = new JComboBox();
	JButton btnStoneDetail2 = new JButton();
	JLabel lblEnvType = new JLabel();
	JComboBox cmbEnvType = new JComboBox();
	JButton btnEnvTypeDetail = new JButton();
	/**
	 * Field initializers run in textual order, so cmbStone1 and cmbStone2 already exist here;
	 * moving these arrays above those declarations would fill them with nulls.
	 */
	JComboBox[] cmbArrStone = new JComboBox[]{null, cmbStone1, cmbStone2};
	JButton[] btnArrStoneDetail = new JButton[]{null, btnStoneDetail1, btnStoneDetail2};
	JPanel pnlSound = new JPanel();
	JScrollPane spSoundEvent = new JScrollPane();
	JList lstSoundEvent = new JList();
	JLabel lblSoundEvent = new JLabel();
	JScrollPane spSound = new JScrollPane();
	JList lstSound = new JList();
	JComboBox cmbSound = new JComboBox();
	JButton btnSoundPlay = new JButton();
	JButton btnSoundAdd = new JButton();
	JButton btnSoundRemove = new JButton();
	JPanel pnlEffect = new JPanel();

}

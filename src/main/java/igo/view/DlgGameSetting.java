/*
 * Builds a settings dialog holding one empty BorderLayout panel, which is disposed when closed.
 * jbInit adds the panel before pack sizes the window; the no-arg constructor gives the dialog a
 * new Frame owner and makes it non-modal.
 */
package igo.view;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * 対局設定ダイアログ
 */
public class DlgGameSetting extends JDialog {
  JPanel panel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();

  public DlgGameSetting(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try {
      setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
      jbInit();
      //初期化の後でpackする．
      pack();
    }
    catch(Exception ex) {
      // Setup failures are only printed, and the dialog is still constructed.
      ex.printStackTrace();
    }
  }

  public DlgGameSetting() {
    this(new Frame(), "DlgGameSetting", false);
  }

  private void jbInit() throws Exception  {
    panel1.setLayout(borderLayout1);
    getContentPane().add(panel1);
  }
}

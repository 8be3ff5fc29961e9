/*
 * Adapter that forwards the configuration button's action events to
 * AppletIgo.btnConfig_actionPerformed.
 */
package igo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AppletIgo_btnConfig_actionAdapter implements ActionListener {

	private AppletIgo adaptee;

	AppletIgo_btnConfig_actionAdapter(AppletIgo adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnConfig_actionPerformed(e);
	}
}

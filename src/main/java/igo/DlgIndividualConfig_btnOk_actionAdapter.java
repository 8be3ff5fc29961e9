/*
 * Passes each action event it receives from the OK button straight on to btnOk_actionPerformed of
 * the dialog it was built with.
 */
package igo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgIndividualConfig_btnOk_actionAdapter implements
                                                      ActionListener {
    private DlgIndividualConfig adaptee;

    DlgIndividualConfig_btnOk_actionAdapter(DlgIndividualConfig adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.btnOk_actionPerformed(e);
    }
}

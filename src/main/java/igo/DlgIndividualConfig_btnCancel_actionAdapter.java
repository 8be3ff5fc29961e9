/*
 * Relays each action event from the cancel button to btnCancel_actionPerformed on the dialog given
 * to the constructor, which it keeps for its whole life.
 */
package igo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgIndividualConfig_btnCancel_actionAdapter implements
                                                         ActionListener {
    private DlgIndividualConfig adaptee;

    DlgIndividualConfig_btnCancel_actionAdapter(DlgIndividualConfig adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.btnCancel_actionPerformed(e);
    }
}

/*
 * Base Swing panel for individual settings; it keeps the given ConfigComponent in a protected
 * field for subclasses.
 */
package igo;

import javax.swing.JPanel;

public abstract class IndividualConfigPanel extends JPanel {

    protected ConfigComponent configComponent;

    public IndividualConfigPanel(ConfigComponent configComponent) {
        this.configComponent = configComponent;
    }

}

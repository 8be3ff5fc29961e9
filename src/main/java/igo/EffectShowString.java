/*
 * Draws one string in one colour at a fixed pixel position each frame, on the game display or the
 * environment graphics, until intShowCount frames have passed.
 */
package igo;

import java.awt.Color;
import java.awt.Graphics2D;

public class EffectShowString extends Effection {

    private String strString;
    private int x;
    private int y;
    private Color color;
    private int intShowCount;

    public EffectShowString(String strString, boolean isGameDisplay,
                            int x, int y, Color color, int intShowCount) {
        super(isGameDisplay);
        this.strString = strString;
        this.x = x;
        this.y = y;
        this.color = color;
        this.intShowCount = intShowCount;
    }

    public void drawEffection(Graphics2D g) {
        g.setPaint(color);
        g.drawString(strString, x, y);
    }

    /**
     * doEffect compares count with this after drawing, so a value of 0 or 1 still gives exactly
     * one draw.
     */
    public int getMaxCount() {
        return intShowCount;
    }

}

/*
 * Base for stone looks: subclasses build the stone picture in createStoneImage and may use the
 * protected dimStone.
 */
package igo;

import java.awt.Dimension;
import java.awt.image.BufferedImage;

public abstract class StoneDesign extends ConfigComponent {

    protected StoneDesign() {
    }

    public StoneDesign(int intColor) {
    }

    protected Dimension dimStone;

    abstract public BufferedImage createStoneImage();

}

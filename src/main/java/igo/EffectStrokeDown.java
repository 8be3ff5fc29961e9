/*
 * Draws a stone at a grid point scaled to a whole multiple of its size. It shrinks through 3x, 2x
 * and 1x over three frames, or grows through 1x, 2x and 3x when reversed. Each frame renders the
 * scaled stone into a fresh transparent image first.
 */
package igo;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

public class EffectStrokeDown extends Effection {

    private BufferedImage imgStone;
    private boolean blnReverse;

    public EffectStrokeDown(int col, int row, BufferedImage imgStone,
                            boolean reverse) {
        super(true, col, row);
        this.imgStone = imgStone;
        this.blnReverse = reverse;
    }

    public void drawEffection(Graphics2D g) {
        int scale;
        if (blnReverse) {
            scale = count + 1;
        } else {
            scale = 3 - count;
        }

        // Subtracting half the scaled diameter from the margin keeps the enlarged stone centred on
        // the same point as a normal stone.
        int diameter = AppletIgo.intStoneSize * scale;

        AffineTransform tx = AffineTransform.getScaleInstance(scale, scale);

        // The buffer is exactly the scaled size, so the transform fills it and the final drawImage
        // copies it without further scaling.
        BufferedImage imgZoomStone = new BufferedImage(
            AppletIgo.intStoneSize * scale,
            AppletIgo.intStoneSize * scale,
            BufferedImage.TYPE_INT_ARGB);
        Graphics2D gg = (Graphics2D) imgZoomStone.getGraphics();
        gg.drawImage(imgStone, tx, null);

        g.drawImage(imgZoomStone,
                    AppletIgo.INT_MARGIN - diameter / 2 + AppletIgo.intStoneSize * (sourceCol - 1),
                    AppletIgo.INT_MARGIN - diameter / 2 + AppletIgo.intStoneSize * (sourceRow - 1),
                    diameter, diameter, null);
    }

    /**
     * Three frames, matching count 0 to 2 in the scale formulas above.
     */
    public int getMaxCount() {
        return 3;
    }

}

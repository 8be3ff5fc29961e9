/*
 * Draws a stone image at a grid point that stays unseen for a waiting period, then fades in to 0.7
 * opacity over a set number of frames and holds there. Effection supplies the frame counter:
 * doEffect draws, then increments count. Because getMaxCount is Integer.MAX_VALUE, the effect
 * keeps reporting itself as running until count reaches that value.
 */
package igo;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class EffectIllusion extends Effection {

    private static final float fltMaxComposit = 0.7f;

    private int intWaitCount;
    private int intAppearCount;
    private BufferedImage imgIllusion;

    public EffectIllusion(int col, int row, BufferedImage imgIllusion,
                          int intWaitCount, int intAppearCount) {
        super(true, col, row);
        this.imgIllusion = imgIllusion;
        this.intWaitCount = intWaitCount;
        this.intAppearCount = intAppearCount;
    }

    public void drawEffection(Graphics2D g) {
        if (count > intWaitCount) {
            float fltComposit;

            if (count > intWaitCount + intAppearCount) {
                fltComposit = fltMaxComposit;
            } else {
                // With wait 5, appear 10 and count 10, alpha is 0.7 * 5 / 10 = 0.35. The float
                // constant comes first, so the division is done in floating point. An appear count
                // of 0 never reaches this branch, because count cannot be both above wait and at
                // most wait + 0.
                fltComposit = fltMaxComposit *
                              (count - intWaitCount) /
                              intAppearCount;
            }

            // The composite stays set on g after this call, so later drawing through the same
            // Graphics2D is blended too.
            g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, fltComposit));
            // Subtracting half a stone from the board margin centres the image on the 1-based grid
            // point.
            g.drawImage(imgIllusion,
                        AppletIgo.INT_MARGIN - AppletIgo.intStoneSize / 2 +
                        AppletIgo.intStoneSize * (sourceCol - 1),
                        AppletIgo.INT_MARGIN - AppletIgo.intStoneSize / 2 +
                        AppletIgo.intStoneSize * (sourceRow - 1),
                        AppletIgo.intStoneSize, AppletIgo.intStoneSize, null);
        }
    }

    public int getMaxCount() {
        return Integer.MAX_VALUE;
    }

    /**
     * True while count has not passed the wait period, that is, while nothing has been drawn yet.
     */
    public boolean isWaiting() {
        return (count <= intWaitCount);
    }
}

/*
 * Animates a stone sliding from its board point to a point on a display edge that depends on its
 * colour. The slide waits intCount frames, then moves in a straight line over INT_MOVING_FLAME
 * frames and stays at the goal. Until the slide starts, the stone is drawn at its start point
 * every frame.
 */
package igo;

import igo.object.ConstColor;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class EffectMoving extends Effection {

    /**
     * Number of frames the slide takes from start to goal.
     */
    private static final int INT_MOVING_FLAME = 10;

    private BufferedImage imgStone;
    /**
     * Field initialisers run after super(...), so sourceCol and sourceRow already hold the stone's
     * own point.
     */
    private int intStartX = AppletIgo.INT_MARGIN - AppletIgo.intStoneSize / 2 +
                            AppletIgo.intStoneSize * (sourceCol - 1);
    private int intStartY = AppletIgo.INT_MARGIN - AppletIgo.intStoneSize / 2 +
                            AppletIgo.intStoneSize * (sourceRow - 1);
    private int intGoalX;
    private int intGoalY;
    private int intCount = 0;

    public EffectMoving(int startCol, int startRow, int intColor,
                        int intCount,
                        BufferedImage imgStone) {
        super(true, startCol, startRow);
        // intCount sets both the start delay and the goal x: a count of 5 lands at x = 20.
        this.intGoalX = intCount * 4;
        // 黒(1)は上端、それ以外は下端へ移動
        this.intGoalY = intColor == ConstColor.BLACK ?
                        0 : AppletIgo.intDisplayHeight - AppletIgo.intStoneSize;
        this.imgStone = imgStone;
        this.intCount = intCount;
    }

    public void drawEffection(Graphics2D g) {

        // Linear interpolation, multiplying before the integer divide: with a start x of 100, a
        // goal of 20 and a move count of 5, x = 100 + (-80) * 5 / 10 = 60.
        int x = intStartX + (intGoalX - intStartX) * getMoveCount() / INT_MOVING_FLAME;
        int y = intStartY + (intGoalY - intStartY) * getMoveCount() / INT_MOVING_FLAME;
        g.drawImage(imgStone, x, y, AppletIgo.intStoneSize, AppletIgo.intStoneSize, null);
    }

    /**
     * Frames elapsed since the slide began, clamped to 0..10, so the stone holds still before the
     * start and after arrival.
     */
    private int getMoveCount() {
        if (count < intCount) {
            return 0;
        }
        if (count > intCount + INT_MOVING_FLAME) {
            return INT_MOVING_FLAME;
        }
        return count - intCount;
    }

    public int getMaxCount() {
        return Integer.MAX_VALUE;
    }

}

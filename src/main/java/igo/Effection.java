/*
 * Base for per-frame effects. Each doEffect call draws one frame on either the game graphics or
 * the environment graphics, chosen at construction, then advances count and reports whether count
 * is still below the subclass's getMaxCount. sourceCol and sourceRow hold the 1-based grid point
 * that subclasses draw at.
 */
package igo;

import java.awt.Graphics2D;

public abstract class Effection {

    boolean isForGameDisplay;
    int count;
    int sourceCol;
    int sourceRow;

    /**
     * コンストラクタ
     * @param isForGameDisplay true:Gameダイアログに直接描く
     */
    public Effection(boolean isForGameDisplay) {
        // The board point defaults to 0,0 for effects that are not tied to a point.
        this(isForGameDisplay, 0, 0);
    }

    public Effection(boolean isForGameDisplay, int col, int row) {
        this.isForGameDisplay = isForGameDisplay;
        count = 0;
        sourceCol = col;
        sourceRow = row;
    }

    /**
     * 必要ならオーバーライド
     * @param gGame Gameの直接Graphics
     * @param gEnvironment こちらはEnvironment対象
     * @return 効果が継続中のときはtrue
     */
    public boolean doEffect(Graphics2D gGame, Graphics2D gEnvironment) {
        drawEffection(isForGameDisplay ? gGame : gEnvironment);
        count++;
        return count < getMaxCount();
    }

    /**
     * 描画処理
     * @param g gGameまたはgEnvironment
     */
    abstract public void drawEffection(Graphics2D g);

    abstract public int getMaxCount();

}

package igo;

import java.util.EventObject;

/**
 * A move or a hover candidate sent by a Player to its PlayListeners.
 * col = row = 0 stands for a pass.
 */
public class PlayEvent extends EventObject {

    /**
     * Both 0 means a pass, as in StoneSetManager.setStone(0, 0, colour). Otherwise these are the
     * board's 1-based column and row.
     */
    private int col;
    private int row;
    private int color;

    public PlayEvent(Object source, int col, int row, int color) {
        super(source);
        this.col = col;
        this.row = row;
        this.color = color;
    }

    public int getCol() {
        return col;
    }

    public int getRow() {
        return row;
    }

    public int getColor() {
        return color;
    }
}

/*
 * Turns mouse and button input into moves for one colour. thinkNext attaches a click listener and
 * a motion listener to the board and an action listener to the pass button. A click on a grid
 * point, or a pass, removes all three through endTurn and then sends a played event; mouse moves
 * over grid points send candidated events without ending the turn. init must run before thinkNext,
 * because the pass listener is created there.
 */
package igo;

import igo.object.GameState;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseMotionListener;

import javax.swing.JButton;

public class HumanPlayer
        extends Player {

    Component cmpBoard;
    JButton btnPass;

    MouseListener mouseListener;
    MouseMotionListener mouseMotionListener;
    ActionListener passListener;

    public HumanPlayer(GameState gameState,
                       int intMyColor,
                       Component cmpBoard,
                       JButton btnPass) {
        super(gameState, intMyColor);
        this.cmpBoard = cmpBoard;
        this.btnPass = btnPass;
        // The board listeners are built once and reused, so each add in thinkNext is undone by the
        // matching remove in endTurn.
        this.mouseListener = new IgoMouseListener(this);
        this.mouseMotionListener = new IgoMouseMotionListener(this);
    }

    public void init(Object[] param) {
        passListener = new ActionListener() {
                      public void actionPerformed(ActionEvent e) {
                          // パスでも手番を終える / A pass ends the turn as a board click does.
                          endTurn();
                          // Column and row 0 lie outside the 1-based board and mark a pass, the
                          // same point SgfPlayer sends for a node without a move.
                          sendPlayed(new PlayEvent(HumanPlayer.this,
                                                   0, 0, intMyColor));
                      }
                  };
    }

    public void thinkNext() {
        // Each call adds the listeners again, so every thinkNext needs one endTurn; otherwise
        // events would be delivered twice.
        cmpBoard.addMouseListener(mouseListener);
        cmpBoard.addMouseMotionListener(mouseMotionListener);
        btnPass.addActionListener(passListener);
    }

    /**
     * Takes off the listeners that thinkNext put on.
     */
    void endTurn() {
        cmpBoard.removeMouseListener(mouseListener);
        cmpBoard.removeMouseMotionListener(mouseMotionListener);
        btnPass.removeActionListener(passListener);
    }

    /**
     * @param point Point
     * @return int[] col,rowまたはnull(石の範囲外のとき)
     */
    public int[] getColRowFromPoint(Point point) {
        // Adding half a stone before dividing rounds to the nearest grid line. If the margin were
        // 20 and the stone size 30, x = 44 gives (44 - 20 + 15) / 30 + 1 = 2. Integer division
        // truncates toward zero, so a point up to almost one stone further left or above still
        // maps to 1.
        int col = (point.x - AppletIgo.INT_MARGIN + AppletIgo.intStoneSize / 2) /
               AppletIgo.intStoneSize + 1;
        int row = (point.y - AppletIgo.INT_MARGIN + AppletIgo.intStoneSize / 2) /
               AppletIgo.intStoneSize + 1;

        // 石の範囲内のときcol,rowを返す
        if (1 <= col && col <= state.intBoardSizeCol &&
            1 <= row && row <= state.intBoardSizeRow) {
            return new int[] {col, row};
        } else {
            return null;
        }
    }

    static class IgoMouseListener extends MouseAdapter {
        private final HumanPlayer humanPlayer;
        IgoMouseListener(HumanPlayer player) {
            this.humanPlayer = player;
        }
        public void mouseClicked(MouseEvent e) {
            int[] colrow = humanPlayer.getColRowFromPoint(e.getPoint());
            // Clicks outside the board are ignored, and the turn goes on.
            if (colrow != null) {
                int col = colrow[0];
                int row = colrow[1];

                // endTurn runs before sendPlayed. If it ran after, it would remove listeners that
                // a played handler had just re-added through thinkNext.
                humanPlayer.endTurn();

                humanPlayer.sendPlayed(new PlayEvent(humanPlayer,
                                                    col, row, humanPlayer.intMyColor));
            }
        }
    }

    static class IgoMouseMotionListener extends MouseMotionAdapter {
        private final HumanPlayer humanPlayer;

        IgoMouseMotionListener(HumanPlayer player) {
            this.humanPlayer = player;
        }

        /**
         * Only sends a candidate; the listeners stay attached, so moves keep reporting until a
         * click or a pass.
         */
        public void mouseMoved(MouseEvent e) {
            int[] colrow = humanPlayer.getColRowFromPoint(e.getPoint());
            if (colrow != null) {
                int col = colrow[0];
                int row = colrow[1];

                humanPlayer.sendCandidated(
                        new PlayEvent(humanPlayer,
                                      col, row, humanPlayer.intMyColor));
            }
        }
    }

}

/*
 * Picks a move by drawing random board cells until stoneManager reports a placement as NORMAL,
 * then sends that cell as a PlayEvent in the bot's colour. Cells that fail are marked in
 * blnArrChecked so each is counted once, and the search gives up after every cell has failed.
 */
package igo.robot;

import igo.PlayEvent;
import igo.StoneSetManager;
import igo.object.ConstStoneSetResultCode;
import igo.object.GameState;
import igo.object.StoneSetResult;

/**
 * ロボットプレイヤーです．おばかさんです．
 */
public class AbsoluteRandomBot extends RobotPlayer {

    /** 今回の思考ですでに試した位置を記録するための配列 */
    private boolean[][] blnArrChecked;

    /**
     * コンストラクタ
     */
    public AbsoluteRandomBot(GameState gameState, StoneSetManager stoneManager, int intMyColor) {
        super(gameState, stoneManager, intMyColor);
        // One extra slot in each direction lets 1-based columns and rows index the array directly;
        // index 0 is unused.
        blnArrChecked = new boolean[state.intBoardSizeCol + 1][state.intBoardSizeRow + 1];
    }

    public void init(Object[] param) {}
    public void thinkNext() {
        int col = 0;
        int row = 0;
        int intCheckCount = 0; // チェック回数
        clearCheckedArray();

        // ランダム
        while (intCheckCount < state.intBoardSizeCol * state.intBoardSizeRow) {
            int intScalar = random.nextInt(state.intBoardSizeCol * state.intBoardSizeRow);
            // Maps a draw of 0..cols*rows-1 to 1-based coordinates; on a 9-row board, 40 gives
            // column 40/9+1 = 5 and row 40%9+1 = 5.
            int dummyCol = intScalar / state.intBoardSizeRow + 1;
            int dummyRow = intScalar % state.intBoardSizeRow + 1;

            // A repeated draw skips without raising intCheckCount, so the loop ends only on
            // success or once every cell has failed.
            if (blnArrChecked[dummyCol][dummyRow])
                continue;
            StoneSetResult result = stoneManager.setStone(dummyCol, dummyRow, intMyColor, true);
            if (result.intResultCode == ConstStoneSetResultCode.NORMAL) {
                col = dummyCol;
                row = dummyRow;
                break;
            }
            blnArrChecked[dummyCol][dummyRow] = true;
            intCheckCount++;
        }
        // If no cell was NORMAL, col and row are still 0 here.
        sendPlayed(new PlayEvent(this, col, row, intMyColor));
    }

    /**
     * 読んだ配列をクリアします．
     */
    private void clearCheckedArray() {
        for (int i = 0; i <= state.intBoardSizeCol; i++)
            for (int j = 0; j <= state.intBoardSizeRow; j++)
                blnArrChecked[i][j] = false;
    }
}

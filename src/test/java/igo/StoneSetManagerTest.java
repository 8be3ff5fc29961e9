/*
 * Unit tests of StoneSetManager.setStone on a 5×5 board: suicide is refused, a capture removes the
 * taken stones and counts them, and a pass at (0,0) is recorded as a move.
 */
package igo;

import static org.junit.Assert.*;

import igo.object.ConstStoneSetResultCode;
import igo.object.GameState;
import igo.object.PlayObject;
import igo.object.StoneSetResult;

import org.junit.Test;

public class StoneSetManagerTest {

    /**
     * JUnit makes a new instance for each test, so each test starts from an empty board.
     */
    private GameState state = new GameState(5, 5);
    private StoneSetManager manager = new StoneSetManager(state);

    @Test
    public void suicideIsRefused() {
        state.intArrBoard[2][1] = 1;
        state.intArrBoard[1][2] = 1;

        // White at (1,1) would have no liberty and captures nothing, so the move counts as
        // suicide.
        StoneSetResult result = manager.setStone(1, 1, 2);

        assertEquals(ConstStoneSetResultCode.SUICIDE, result.intResultCode);
        assertEquals(0, state.intArrBoard[1][1]);
        // A refused move does not advance the move count.
        assertEquals(0, state.intTekazu);
    }

    @Test
    public void captureSavesTheCapturingStone() {
        // 白(2,1)(1,2)は(1,1)しか呼吸点がない
        state.intArrBoard[2][1] = 2;
        state.intArrBoard[1][2] = 2;
        state.intArrBoard[3][1] = 1;
        state.intArrBoard[2][2] = 1;
        state.intArrBoard[1][3] = 1;

        StoneSetResult result = manager.setStone(1, 1, 1);

        assertEquals(ConstStoneSetResultCode.NORMAL, result.intResultCode);
        assertEquals(2, result.intCaptureCount);
        assertEquals(1, state.intArrBoard[1][1]);
        assertEquals(0, state.intArrBoard[2][1]);
        assertEquals(0, state.intArrBoard[1][2]);
        // Black's two captured stones are counted at index 1.
        assertEquals(2, state.intArrAgehama[1]);
    }

    @Test
    public void passIsRecordedAsAMove() {
        // Column and row 0 make the move a pass.
        StoneSetResult result = manager.setStone(0, 0, 1);

        assertEquals(ConstStoneSetResultCode.NORMAL, result.intResultCode);
        assertEquals(1, state.intTekazu);
        assertEquals("パス", ((PlayObject) state.alTejyun.get(0)).comment);
    }
}

/*
 * Tests of the robot players. One runs a random bot and one a Monte Carlo bot inside the started
 * program, each alongside a human. A third sets up a one-row board where every empty point is a
 * black eye, which makes it suicide for white, and checks that both robots pass. The play helper
 * receives the move through a PlayListener instead of reading the board.
 */
package igo;

import static org.junit.Assert.*;

import igo.object.GameState;
import igo.robot.AbsoluteRandomBot;
import igo.robot.MonteCarloBot;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class RobotTest extends IgoTestSupport {

    @Test
    public void randomBotAnswersTheHuman() throws Exception {
        applet = start("vs.args", "playerClass2=igo.robot.AbsoluteRandomBot");

        clickPoint(applet, 3, 3);

        // The assertions follow the click without waiting, so the bot's reply must already be on
        // the board when the click's event-thread task ends.
        assertEquals(1, applet.state.intArrBoard[3][3]);
        assertEquals(1, count(applet, 1));
        assertEquals(1, count(applet, 2));
        assertTrue(humanToMove(applet));
    }

    @Test
    public void monteCarloBotMovesFirstOnEveryStart() throws Exception {
        // Each of the twenty starts must end with exactly one black stone on the board and the
        // human to move.
        for (int i = 0; i < 20; i++) {
            applet = start("vs.args", "playerClass1=igo.robot.MonteCarloBot", "playerColor1=1",
                    "playerClass2=igo.HumanPlayer", "playerColor2=2");
            waitUntil(() -> humanToMove(applet));
            assertEquals(1, count(applet, 1));
            assertEquals(0, count(applet, 2));

            if (i == 0) {
                // The human plays (3,3) unless the bot is already there; (4,3) is then free,
                // because the bot has only one stone.
                int col = applet.state.intArrBoard[3][3] == 0 ? 3 : 4;
                clickPoint(applet, col, 3);
                waitUntil(() -> humanToMove(applet));
                assertEquals(2, applet.state.intArrBoard[col][3]);
                assertEquals(2, count(applet, 1));
                assertEquals(1, count(applet, 2));
            }
            // Closed inside the loop, because the @After method closes only the last start.
            close(applet);
        }
    }

    @Test
    public void robotsKeepOutOfEyesAndPassWithNoLegalPoint() throws Exception {
        // 一路の盤 . 黒 . 黒 . : 空点はどれも黒の目で、白には自殺手
        GameState state = new GameState(5, 1);
        state.intArrBoard[2][1] = 1;
        state.intArrBoard[4][1] = 1;
        StoneSetManager manager = new StoneSetManager(state);

        MonteCarloBot monteCarlo = new MonteCarloBot(state, manager, 1);
        assertEquals("0,0", play(monteCarlo));
        assertEquals("0,0", play(new AbsoluteRandomBot(state, manager, 2)));
        // The sum is 2 only if both black stones are still in place.
        assertEquals(2, state.intArrBoard[2][1] + state.intArrBoard[4][1]);
    }

    /** Asks a robot for a move and returns the "col,row" that it plays. */
    private String play(Player robot) throws InterruptedException {
        // Capacity one: if a robot reported a second move, add would throw.
        BlockingQueue<String> moves = new ArrayBlockingQueue<String>(1);
        robot.addPlayListener(new PlayListener() {
            public void played(PlayEvent e) {
                moves.add(e.getCol() + "," + e.getRow());
            }
            public void candidated(PlayEvent e) {
            }
        });
        robot.init(null);
        robot.thinkNext();
        // Returns null after ten seconds if no move comes, and the caller's assertEquals then
        // fails.
        return moves.poll(10, TimeUnit.SECONDS);
    }
}

/*
 * Tests of SGF record handling. The viewer plays the record and steps back and forth through it.
 * The trace mode accepts only the record's own moves from the human, answers with the record's
 * white moves and shows a Finish dialog at the end. A parse test reads the nodes and properties of
 * a second file. Both game tests compare against the same five-move final position.
 */
package igo;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;

import org.junit.Test;

public class SgfPlayerTest extends IgoTestSupport {

    private String record() {
        // The record is found as a class-path resource next to this test class and passed in as a
        // URL string.
        return "SgfFile=" + getClass().getResource("record.sgf");
    }

    /** The board after the record's five moves: 黒(2,1)(4,4)(1,2), 白(5,5), 白(1,1) taken. The
     *  record's root and the comments before (4,4) are no moves. */
    private void assertLastMove() {
        int[][] board = applet.state.intArrBoard;
        assertEquals(1, board[2][1]);
        assertEquals(1, board[4][4]);
        assertEquals(2, board[5][5]);
        assertEquals(1, board[1][2]);
        assertEquals(0, board[1][1]);
        assertEquals(1, applet.state.intArrAgehama[1]);
    }

    @Test
    public void viewPlaysTheWholeRecordAndSteps() throws Exception {
        applet = start("sgf.args", record());
        assertLastMove();
        // The record has five moves.
        assertEquals(5, AppletIgo.alMasterTejyun.size());

        onEdt(() -> applet.btnFirst.doClick());
        assertEquals(0, count(applet, 1) + count(applet, 2));
        onEdt(() -> applet.btnNext.doClick());
        assertEquals(1, applet.state.intArrBoard[2][1]);
        assertEquals(1, count(applet, 1) + count(applet, 2));
        // Four moves remain after the first, so this step ten moves ahead stops at the last move.
        onEdt(() -> applet.btnNext10.doClick());
        assertLastMove();
        onEdt(() -> applet.btnFirst.doClick());
        onEdt(() -> applet.btnLast.doClick());
        assertLastMove();

        // Stepping back over the capturing move puts white's (1,1) stone back and sets black's
        // captured count to zero.
        onEdt(() -> applet.btnBack.doClick()); // 取った手を戻す
        assertEquals(0, applet.state.intArrBoard[1][2]);
        assertEquals(2, applet.state.intArrBoard[1][1]);
        assertEquals(0, applet.state.intArrAgehama[1]);
    }

    @Test
    public void traceRefusesOtherMovesAndFinishes() throws Exception {
        applet = start("trace.args", record());
        assertTrue(humanToMove(applet));

        // A move that differs from the record is refused and leaves the board empty.
        clickPoint(applet, 8, 6); // 棋譜と違う手
        assertEquals(0, count(applet, 1));
        clickPoint(applet, 2, 1);
        assertEquals(1, applet.state.intArrBoard[2][1]);
        assertEquals(2, applet.state.intArrBoard[1][1]); // 白は棋譜どおりに打つ
        clickPoint(applet, 4, 4);

        // The last move opens a modal Finish dialog, so the click runs through later.
        Future<?> last = later(pointClick(applet, 1, 2));
        JDialog finish = awaitDialog(JDialog.class);
        assertTrue(message(finish).contains("Finish"));
        finish.dispose();
        last.get(10, TimeUnit.SECONDS); // throws what the click threw
        assertLastMove();
    }

    @Test
    public void parserReadsSeveralValuesEscapesAndCommentsBeforeMoves() throws Exception {
        // CA[UTF-8] の後にも根のプロパティ、値の間と節の終わりに空白
        SgfPlayer player = new SgfPlayer(getClass().getResource("parse.sgf"), "parse.sgf");

        // alCommands holds one list per node, each a list of SgfCommand. The root's AB is its
        // fourth property.
        ArrayList root = (ArrayList) player.alCommands.get(0);
        SgfCommand ab = (SgfCommand) root.get(3);
        assertEquals("AB", ab.strCommand);
        // All the values of one property are gathered into alParam.
        assertEquals("[aa, bb]", ab.alParam.toString());
        assertEquals("[cc, dd]", ((SgfCommand) root.get(4)).alParam.toString());

        ArrayList second = (ArrayList) player.alCommands.get(1);
        assertEquals("C", ((SgfCommand) second.get(0)).strCommand);
        assertEquals("碁 ] in a comment", ((SgfCommand) second.get(0)).alParam.get(0));
        assertEquals("B", ((SgfCommand) second.get(1)).strCommand);
        assertEquals("ee", ((SgfCommand) second.get(1)).alParam.get(0));
        // The file has three nodes: the root, the comment-and-move node and one more.
        assertEquals(3, player.alCommands.size());
    }
}

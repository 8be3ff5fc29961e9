/*
 * End-to-end tests of the running program, driven through its buttons and board clicks on the
 * event thread. They cover a whole game between two humans with a capture, a refused move and two
 * passes; the boss-screen toggle; start-up with optional images and designs left out; and the
 * board-colour settings. Modal dialogs are opened through later() so the test thread can find
 * them, fill them in and close them.
 */
package igo;

import static org.junit.Assert.*;

import java.awt.Window;
import java.awt.image.BufferedImage;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;

import org.junit.Test;

public class AppletIgoTest extends IgoTestSupport {

    @Test
    public void twoHumansPlayAGameToItsCount() throws Exception {
        // Replacing player 2 with a HumanPlayer lets every move come from clicks.
        applet = start("vs.args", "playerClass2=igo.HumanPlayer");

        clickPoint(applet, 2, 1); // 黒
        assertEquals(1, applet.state.intArrBoard[2][1]);
        onEdt(() -> applet.btnPass.doClick()); // 白のパス一回: 結果のダイアログ (modal) は出ない
        clickPoint(applet, 8, 6); // 黒の手番のまま続く
        assertEquals(1, applet.state.intArrBoard[8][6]);
        clickPoint(applet, 1, 1); // 白
        // White's corner stone at (1,1) has only (2,1) and (1,2) as liberties, and black now holds
        // both, so the stone is taken and black has one captured stone.
        clickPoint(applet, 1, 2); // 黒が白を取る
        assertEquals(0, applet.state.intArrBoard[1][1]);
        assertEquals(1, applet.state.intArrAgehama[1]);

        // The point is taken, so the move is refused and white stays to move; this is why (5,5)
        // below turns out white.
        clickPoint(applet, 2, 1); // 白が黒の上に打つ: 打ち直し
        assertEquals(1, applet.state.intArrBoard[2][1]);
        clickPoint(applet, 5, 5);
        assertEquals(2, applet.state.intArrBoard[5][5]);

        onEdt(() -> applet.btnPass.doClick()); // 黒のパス
        // A second pass in a row ends the game with a modal result dialog. The click runs through
        // later because onEdt would block until that dialog closed.
        Future<?> secondPass = later(() -> applet.btnPass.doClick());
        String result = message(awaitDialog(JDialog.class));
        // Black has (2,1), (8,6) and (1,2); white has only (5,5) because (1,1) was captured.
        assertTrue(result, result.contains("黒の石数: 3") && result.contains("白の石数: 1"));
        // Disposing the modal dialog ends its loop, which lets the pending pass click finish.
        waitUntil(() -> { // the result dialog is modal
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog) window.dispose();
            }
            return secondPass.isDone();
        });
        secondPass.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void upperPanelShowsThePresentAndTogglesTheBossScreen() throws Exception {
        applet = start("vs.args");

        BufferedImage present = applet.visualManager.getImage("present");
        assertEquals(AppletIgo.intDisplayWidth, present.getWidth());
        assertEquals(AppletIgo.intDisplayHeight, present.getHeight());

        click(applet.pnlEnvironment, 10, 10);
        assertTrue(applet.blnBoss);
        click(applet.pnlEnvironment, 10, 10);
        assertFalse(applet.blnBoss);
    }

    @Test
    public void startsWithoutWallpaperPresentOrDesigns() throws Exception {
        // Bare keys leave these properties unset, so start-up must cope without a wallpaper, a
        // present image or design lists.
        applet = start("vs.args", "wallpaper1", "present1", "BoardDesigns", "StoneDesigns");

        clickPoint(applet, 3, 3);
        assertEquals(1, applet.state.intArrBoard[3][3]);
        assertNull(applet.visualManager.getImage("wallpaper"));
    }

    @Test
    public void designSettingsRedrawTheBoardOnlyOnOk() throws Exception {
        applet = start("vs.args");
        int colorBefore = boardColor();

        // A readable colour with OK on both dialogs redraws the board in that colour.
        assertEquals(0x102030, setBoardColor("#102030", true));
        assertEquals(0x102030, setBoardColor("#405060", false)); // Config のキャンセル
        // The unreadable text falls back to the pending value, so the board stays 0x102030.
        assertEquals(0x102030, setBoardColor("#zz5060", true)); // 読めない値
        // Shows that the first assertion was not met just by the starting colour.
        assertNotEquals(0x102030, colorBefore);
    }

    /** Types the colour into the board design's panel, OKs the detail, then OKs or cancels Config. */
    private int setBoardColor(String strColor, boolean ok) throws Exception {
        // The Config dialog is modal, so it is opened with later and found with awaitDialog.
        Future<?> config = later(() -> applet.btnConfig_actionPerformed(null));
        DlgConfiguration dlgConfig = awaitDialog(DlgConfiguration.class);
        Future<?> detail = later(() -> dlgConfig.btnBoardDetail.doClick());
        DlgIndividualConfig dlgDetail = awaitDialog(DlgIndividualConfig.class);
        // The cast expects the board design picked by vs.args to use a ColorConfigPanel.
        onEdt(() -> ((ColorConfigPanel) dlgDetail.pnlIndivisualPanel).txtColor.setText(strColor));
        onEdt(() -> dlgDetail.btnOk.doClick());
        detail.get(10, TimeUnit.SECONDS);
        onEdt(() -> (ok ? dlgConfig.btnOk : dlgConfig.btnCancel).doClick());
        config.get(10, TimeUnit.SECONDS);
        return boardColor();
    }

    private int boardColor() {
        // The mask drops the alpha byte, leaving 0xRRGGBB to compare with the expected values.
        return applet.visualManager.getImage("board").getRGB(1, 1) & 0xFFFFFF;
    }
}

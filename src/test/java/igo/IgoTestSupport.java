package igo;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.After;

/**
 * Starts igo the way AppletIgo.main does, with the system properties of one of codebase/'s argument
 * files (the tests run in codebase/), and drives it on the event thread.
 */
abstract class IgoTestSupport {

    static {
        // MouseEvent's class set-up takes the toolkit lock. Done on the event thread by a test's
        // first click, it can deadlock with the toolkit thread, which holds that lock while it
        // waits for the same set-up to report the mouse entering a window; before any window
        // is shown it cannot.
        MouseEvent.getMouseModifiersText(0);
    }

    /** The started program, closed after each test. */
    AppletIgo applet;

    @After
    public void closeApplet() {
        if (applet != null) close(applet);
    }

    /**
     * These are the properties set by the previous start. They are cleared first so one test's
     * settings never carry into the next.
     */
    private static List<String> keysSet = new ArrayList<String>();

    /** Runs main with the argument file's -D settings, each "key=value" override replacing or adding one and each bare "key" leaving one out. */
    static AppletIgo start(String argsFile, String... overrides) throws Exception {
        for (String key : keysSet) {
            System.clearProperty(key);
        }
        keysSet.clear();
        List<String> settings = new ArrayList<String>();
        try (BufferedReader reader = new BufferedReader(new FileReader(argsFile))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.startsWith("-D")) {
                    settings.add(line.substring(2));
                }
            }
        }
        for (String override : overrides) {
            settings.add(override);
        }
        for (String setting : settings) {
            // A bare key removes the property, including one set from the argument file earlier in
            // this loop, since overrides come last.
            if (setting.indexOf('=') < 0) {
                System.clearProperty(setting);
                continue;
            }
            String key = setting.substring(0, setting.indexOf('='));
            // The value is everything after the first '=', so values such as SgfFile's URL may
            // contain further '=' characters.
            System.setProperty(key, setting.substring(key.length() + 1));
            keysSet.add(key);
        }
        AppletIgo.main(new String[0]);
        Frame[] frames = Frame.getFrames();
        // The search goes from the newest frame back, skipping frames that no longer show. If no
        // showing frame holds an AppletIgo, the index falls below 0 and
        // ArrayIndexOutOfBoundsException ends the start.
        for (int i = frames.length - 1; ; i--) {
            if (frames[i].isShowing() && frames[i].getComponentCount() > 0
                    && frames[i].getComponent(0) instanceof AppletIgo) {
                return (AppletIgo) frames[i].getComponent(0);
            }
        }
    }

    /** Stops the animation and closes every window, modal dialogs included. */
    static void close(AppletIgo applet) {
        // The animation is stopped before the windows go.
        applet.stop();
        for (Window window : Window.getWindows()) {
            window.dispose();
        }
    }

    /** Runs r on the event thread; the returned Future ends when r does, which a modal dialog holds up. */
    static Future<?> later(Runnable r) {
        // get() rethrows, wrapped in ExecutionException, whatever r threw.
        FutureTask<Object> task = new FutureTask<Object>(r, null);
        EventQueue.invokeLater(task);
        return task;
    }

    static void onEdt(Runnable r) throws Exception {
        // Waits at most 10 s. r must not open a modal dialog, or this ends in TimeoutException.
        later(r).get(10, TimeUnit.SECONDS);
    }

    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // Polls every 20 ms and fails after 10 s.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** A click on a component at a pixel, as the mouse gives it, to be run on the event thread. */
    static Runnable clicker(Component component, int x, int y) {
        // dispatchEvent delivers synchronously to the component's listeners. Only MOUSE_CLICKED is
        // sent, with no press or release.
        return () -> component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_CLICKED,
                System.currentTimeMillis(), 0, x, y, 1, false));
    }

    static void click(Component component, int x, int y) throws Exception {
        onEdt(clicker(component, x, y));
    }

    /** A click on the board's point (col, row), to be run on the event thread. */
    static Runnable pointClick(AppletIgo applet, int col, int row) {
        // Point (1,1) is at (INT_MARGIN, INT_MARGIN). Column 3, for example, is two stone widths
        // further right.
        return clicker(applet.pnlGame, AppletIgo.INT_MARGIN + AppletIgo.intStoneSize * (col - 1),
                AppletIgo.INT_MARGIN + AppletIgo.intStoneSize * (row - 1));
    }

    static void clickPoint(AppletIgo applet, int col, int row) throws Exception {
        onEdt(pointClick(applet, col, row));
    }

    /** True while a HumanPlayer waits for a click on the board. */
    static boolean humanToMove(AppletIgo applet) {
        return applet.pnlGame.getMouseListeners().length > 0;
    }

    /** Number of stones of a colour on the board. */
    static int count(AppletIgo applet, int color) {
        int n = 0;
        // The board is indexed from 1 to the size; index 0 is not counted.
        for (int col = 1; col <= applet.state.intBoardSizeCol; col++) {
            for (int row = 1; row <= applet.state.intBoardSizeRow; row++) {
                if (applet.state.intArrBoard[col][row] == color) n++;
            }
        }
        return n;
    }

    /** Waits for a showing dialog of the type, e.g. a JOptionPane's JDialog. */
    @SuppressWarnings("unchecked")
    static <T extends JDialog> T awaitDialog(Class<T> type) throws InterruptedException {
        JDialog[] found = new JDialog[1];
        waitUntil(() -> {
            for (Window window : Window.getWindows()) {
                if (type.isInstance(window) && window.isShowing()) {
                    // The first match in getWindows order wins. The one-element array lets the
                    // lambda hand it out.
                    found[0] = (JDialog) window;
                    return true;
                }
            }
            return false;
        });
        return (T) found[0];
    }

    /** The message of the JOptionPane in a dialog. */
    static String message(Container container) {
        // Searched depth-first, so the first JOptionPane found wins. Returns null when there is
        // none.
        for (Component component : container.getComponents()) {
            if (component instanceof JOptionPane) {
                return String.valueOf(((JOptionPane) component).getMessage());
            }
            if (component instanceof Container) {
                String message = message((Container) component);
                if (message != null) return message;
            }
        }
        return null;
    }
}

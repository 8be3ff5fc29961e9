/*
 * Base for move sources tied to a game state and a colour. It keeps a list of PlayListeners, which
 * sendPlayed and sendCandidated notify in the order they were added. Subclasses receive init with
 * parameters and then thinkNext whenever a move is wanted, and they answer through those send
 * methods.
 */
package igo;

import igo.object.GameState;

import java.util.Iterator;
import java.util.Vector;

public abstract class Player {

    private Vector vecListeners;

    public GameState state;
    public int intMyColor;

    public Player(GameState state, int intMyColor) {
        this.state = state;
        this.intMyColor = intMyColor;
        vecListeners = new Vector();
    }

    public void addPlayListener(PlayListener listener) {
        // Duplicates are kept, so a listener added twice is called twice, and remove drops only
        // one copy.
        vecListeners.add(listener);
    }

    public void removePlayListener(PlayListener listener) {
        vecListeners.remove(listener);
    }

    abstract public void init(Object[] param);

    abstract public void thinkNext();

    protected void sendPlayed(PlayEvent evt) {
        // Iterating a clone lets a listener add or remove listeners during its callback without a
        // ConcurrentModificationException. Such changes take effect from the next event.
        Vector listeners = (Vector) vecListeners.clone();
        for (Iterator iter = listeners.iterator(); iter.hasNext(); ) {
            PlayListener listener = (PlayListener) iter.next();
            listener.played(evt);
        }
    }

    protected void sendCandidated(PlayEvent evt) {
        Vector listeners = (Vector) vecListeners.clone();
        for (Iterator iter = listeners.iterator(); iter.hasNext(); ) {
            PlayListener listener = (PlayListener) iter.next();
            listener.candidated(evt);
        }
    }
}

/*
 * Player that replays recorded moves, sending the move stored in AppletIgo.alMasterTejyun at the
 * current move count.
 */
package igo;

import igo.object.GameState;
import igo.object.PlayObject;

public class AutoPlayer extends Player {

	public AutoPlayer(GameState gameState, int intMyColor) {
		super(gameState, intMyColor);
	}

	public void init(Object[] param){
	}

	public void thinkNext() {
		// Uses the current move count as the index, so the list must hold an entry for that count.
		PlayObject play = (PlayObject)AppletIgo.alMasterTejyun.get(state.intTekazu);
		sendPlayed(new PlayEvent(this, play.col, play.row, intMyColor));
	}

}

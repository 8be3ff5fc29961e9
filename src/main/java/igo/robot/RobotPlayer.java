/*
 * Base for computer players: passes the game state and colour to Player, and holds the
 * StoneSetManager used to test placements plus one Random that subclasses draw board cells from.
 */
package igo.robot;

import igo.Player;
import igo.StoneSetManager;
import igo.object.GameState;

import java.util.Random;

/**
 * ロボットプレイヤーの基底クラスです.
 */
public abstract class RobotPlayer extends Player {

    /** 駒を置く処理を引き受けるクラスです */
    public StoneSetManager stoneManager;
    
    /** ランダムを使うためのRandom */
    public Random random;

    /**
     * コンストラクター
     * @param gameState ゲームの状態
     */
    public RobotPlayer(GameState gameState, StoneSetManager stoneManager, int intMyColor) {
        super(gameState, intMyColor);
        this.stoneManager = stoneManager;
        random = new Random();
    }

}

/*
 * Applies a Go move to a shared GameState: it places the stone, removes adjacent opposing groups
 * left without liberties, rejects suicide and appends the move to the state's move list. setStone
 * drives the flow. It calls processAgehama, which calls evaluateAlive on each of the four
 * neighbours; evaluateAlive runs a depth-first liberty search in evaluateAliveSub and hands dead
 * groups to removeGroups. Board points run from 1 to size on each axis, and index 0 or anything
 * past size counts as off the board. deadStones is replaced at the start of every setStone call
 * and filled by removeGroups during it.
 */
package igo;

import igo.object.ConstColor;
import igo.object.ConstStoneSetResultCode;
import igo.object.GameState;
import igo.object.PlayObject;
import igo.object.StoneSetResult;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 石をセットする
 *
 */
public class StoneSetManager
{
	private GameState state;
	/**
	 * Points removed during the current setStone call, each as int[]{col, row}; the same list
	 * object goes into the recorded move and into the result.
	 */
	private ArrayList deadStones = new ArrayList();

	private static final boolean blnDebugOut = false;

	//コンストラクタ
	public StoneSetManager(GameState gameState)
	{
		this.state = gameState;
	}

	/**
	 * デバッグ
	 * @param args
	 */
	public static void main(String[] args)
	{

		GameState gameState = new GameState(19, 19);
		StoneSetManager manager = new StoneSetManager(gameState);

		gameState.intArrBoard[1][1] = ConstColor.BLACK;
		gameState.intArrBoard[1][2] = ConstColor.BLACK;
		gameState.intArrBoard[1][3] = ConstColor.BLACK;
		gameState.intArrBoard[1][4] = ConstColor.BLACK;
		gameState.intArrBoard[1][5] = ConstColor.BLACK;

		gameState.intArrBoard[2][5] = ConstColor.BLACK;
		gameState.intArrBoard[3][5] = ConstColor.BLACK;
		gameState.intArrBoard[4][5] = ConstColor.BLACK;
		gameState.intArrBoard[5][5] = ConstColor.BLACK;

		gameState.intArrBoard[5][4] = ConstColor.BLACK;
		gameState.intArrBoard[5][3] = ConstColor.BLACK;
		gameState.intArrBoard[5][2] = ConstColor.BLACK;
		gameState.intArrBoard[5][1] = ConstColor.BLACK;

		gameState.intArrBoard[4][1] = ConstColor.BLACK;
		gameState.intArrBoard[3][1] = ConstColor.BLACK;
		gameState.intArrBoard[2][1] = ConstColor.BLACK;

		gameState.intArrBoard[2][2] = ConstColor.WHITE;
		gameState.intArrBoard[2][3] = ConstColor.WHITE;
		gameState.intArrBoard[2][4] = ConstColor.WHITE;

		gameState.intArrBoard[3][4] = ConstColor.WHITE;
		gameState.intArrBoard[4][4] = ConstColor.WHITE;

		gameState.intArrBoard[4][3] = ConstColor.WHITE;
		gameState.intArrBoard[4][2] = ConstColor.WHITE;
		gameState.intArrBoard[3][2] = ConstColor.WHITE;
		gameState.intArrBoard[2][2] = ConstColor.WHITE;

		gameState.intArrBoard[3][3] = ConstColor.BLACK;

		// Black now fills the only empty point inside the white ring, so every white stone loses
		// its last liberty and the board printed below shows them cleared.
		manager.processAgehama(3,3);

		for (int i = 0; i < gameState.intBoardSizeCol; i++)
		{
			for (int j = 0; j < gameState.intBoardSizeRow; j++)
			{
				System.out.print(gameState.intArrBoard[i][j]);
			}
			System.out.println("");
		}

		return;
	}

	/**
	 * 石を打つ
	 * @param col X座標
	 * @param row Y座標
	 * @param color 黒石・白石
	 * @return
	 */
	public StoneSetResult setStone(int col, int row, int color)
	{
		return setStone(col, row, color, false);
	}

	/**
	 * 石を打つ
	 * @param col X座標
	 * @param row Y座標
	 * @param color 黒石・白石
	 * @param isImaginal trueのとき打った後に局面を元に戻す
	 * @return
	 */
	public StoneSetResult setStone(int col, int row, int color, boolean isImaginal)
	{
		StoneSetResult result = new StoneSetResult();

		GameState keepGameState = null;
		// A fresh list per call, so the capture lists already stored in earlier PlayObjects are
		// not touched.
		deadStones = new ArrayList();

		// The copy taken here is written back into state at the end, so a trial move puts the
		// board, capture counts and move count back as they were.
		if (isImaginal)
		{
			//コピーを作成
			keepGameState = (GameState) state.clone();
		}

		//レンジ外
		if (!(0 < col && col <= state.intBoardSizeCol && 0 < row && row <= state.intBoardSizeRow))
		{
			// pass
			state.intTekazu++;
			// Coordinates outside 1..size, such as (0, 0), are treated as a pass: the move count
			// still advances and the pass is recorded.
			state.alTejyun.add(new PlayObject(col, row, color, this.deadStones, "パス"));
			result.intResultCode = ConstStoneSetResultCode.NORMAL;
		}
		//空ではない
		else if (state.intArrBoard[col][row] != ConstColor.NONE)
		{
			// Occupied point: neither the board nor the move record changes.
			result.intResultCode = ConstStoneSetResultCode.DUPLICATE;
		}
		//着手
		else
		{
			// The stone goes down first so processAgehama reads its colour from the board, and
			// captures run before the suicide test so a move that takes stones has gained
			// liberties by then.
			state.intArrBoard[col][row] = color;
			// 打ち上げ処理
			result.intCaptureCount = processAgehama(col, row);

			//自殺手チェック
			if (!evaluateAlive(col, row, color, false))
			{
				// Only the placed stone is taken back; no capture can have happened, because a
				// removed neighbour would have left an empty point next to this stone.
				state.intArrBoard[col][row] = ConstColor.NONE;
				result.intResultCode = ConstStoneSetResultCode.SUICIDE;
			}
			else
			{

				state.intTekazu++;
				state.alTejyun.add(new PlayObject(col, row, color, this.deadStones, ""));
				result.intResultCode = ConstStoneSetResultCode.NORMAL;
			}
		}

		if(isImaginal)
		{
			//元に戻す
			GameState.copyGameState(keepGameState, this.state);
		}

		result.deadStones = this.deadStones;

		return result;
	}

	/**
	 * 打ち上げ処理
	 * @param col
	 * @param row
	 * @return
	 */
	public int processAgehama(int col, int row)
	{
		int intMyColor = state.intArrBoard[col][row];
		// The mover's count before this step; the return value is the difference, so only stones
		// removed here are counted, e.g. 5 before and 8 after gives 3.
		int intKeepAgehama = state.intArrAgehama[intMyColor];

		// 指定位置に石が無い場合は打ち上げ可能な相手石は存在しない
		if(intMyColor == ConstColor.NONE)
		{
	 		// Both values are equal here, so an empty point always yields 0.
	 		return state.intArrAgehama[intMyColor] - intKeepAgehama;
		}

		//棋譜情報に対する対戦相手石の色
		int enmCol = ConstColor.getEnemyColor(intMyColor);

		//相手陣営
		debugOut("Group(" + (col - 1) + ", " + row + ") の探索");
		// Each neighbour is checked with removal on; evaluateAlive skips off-board points and
		// points not holding the enemy colour.
		evaluateAlive(col - 1, row, enmCol,  true);
		debugOut("Group(" + (col + 1) + ", " + row + ") の探索");
		evaluateAlive(col + 1, row, enmCol,  true);
		debugOut("Group(" + col + ", " + (row - 1) + ") の探索");
		evaluateAlive(col, row - 1, enmCol,  true);
		debugOut("Group(" + col + ", " + (row + 1) + ") の探索");
		evaluateAlive(col, row + 1, enmCol,  true);

	 	return state.intArrAgehama[intMyColor] - intKeepAgehama;
	}

	/**
	 * 生きているかどうか判定
	 * @param col
	 * @param row
	 * @param intColor
	 * @param doRemove
	 * @return
	 */
	public boolean evaluateAlive(int col, int row, int intColor, boolean doRemove)
	{
		// Returns false only when (col, row) holds intColor and its connected group has no empty
		// neighbour; an off-board point or a different colour counts as alive.
		int[] group;

		//レンジ内？ かつ 調べ対象と同色？
		if (0 < col && col <= state.intBoardSizeCol && 0 < row && row <= state.intBoardSizeRow && state.intArrBoard[col][row] == intColor)
		{
			//すでに見たかどうかの情報の格納
			group = new int[(state.intBoardSizeCol + 1) * state.intBoardSizeRow];

			//-1で初期化
			for(int i = 0; i < group.length; i++)
			{
				// group is a sorted set of point keys col*(rows+1)+row with -1 in unused slots; on
				// 19x19, (3,3) becomes 63, which decodes back as 63/20=3 and 63%20=3.
				group[i] = -1;
			}

			// A failed search has visited the whole group, so group then lists every stone to
			// remove.
			if (!evaluateAliveSub(col, row, intColor, group))
			{
				//取り上げがtrueのとき
				if (doRemove)
				{
					this.removeGroups(group, intColor);

				}
				return false;
			}
		}

		return true;
	}

	/**
	 * 生きているかどうか判定  実動作部分
	 * @param col
	 * @param row
	 * @param intColor
	 * @param group
	 * @return
	 */
	private boolean evaluateAliveSub(int col, int row, int intColor, int[] group)
	{
		debugOut("探索先(" + col + ", " + row + ")");

		//レンジ外？
		if (!(0 < col && col <= state.intBoardSizeCol && 0 < row && row <= state.intBoardSizeRow))
		{
			debugOut("範囲外");
			return false;
		}
		// 同色？(生きの判定)
		else if (state.intArrBoard[col][row] == intColor)
		{
			//すでにadd済みか？
			if (Arrays.binarySearch(group, col * (state.intBoardSizeRow + 1) + row) < 0)
			{
				//联通判定用
				group[0] = col * (state.intBoardSizeRow + 1) + row;
				// After sorting, group[0] is the smallest entry, a -1 while free slots remain, so
				// overwriting it and sorting again inserts the key and keeps binarySearch valid.
				Arrays.sort(group);

				//生きチェック
				if (evaluateAliveSub(col - 1, row, intColor, group))
				{
					// Any empty neighbour ends the search at once and leaves group incomplete;
					// this does no harm because group is used only when the result is false.
					return true;
				}
				if (evaluateAliveSub(col + 1, row, intColor, group))
				{
					return true;
				}
				if (evaluateAliveSub(col, row - 1, intColor, group))
				{
					return true;
				}
				if (evaluateAliveSub(col, row + 1, intColor, group))
				{
					return true;
				}

				return false;
			}
			else
			{
				debugOut("済");
				// An already visited stone adds no liberty, since its neighbours are searched from
				// its first visit.
				return false;
			}
		}
		// 空き？
		else if (state.intArrBoard[col][row] == ConstColor.NONE)
		{
			debugOut("空き");
			return true;
		}

		// 別col
		else
		{
			debugOut("別col");
			return false;
		}
	}

	/**
	 * 石打ちあげ石削除処理
	 * @param group
	 */
	private ArrayList removeGroups(int[] group, int intColor)
	{
		debugOut("remove");
		//死亡した石を盤面から除去
		for (int i = 0; i < group.length; i++)
		{
			// -1 marks an unused slot.
			if (group[i] != -1)
			{
				debugOut(" (" + (group[i] / (state.intBoardSizeRow + 1)) + ", " + (group[i] % (state.intBoardSizeRow + 1)) + ")");
				state.intArrBoard[group[i] / (state.intBoardSizeRow + 1)][group[i] % (state.intBoardSizeRow + 1)] = ConstColor.NONE;
				// Each removed stone also adds one to the capture count of the opposite colour,
				// the side that took it.
				deadStones.add(new int[] {group[i] / (state.intBoardSizeRow + 1), group[i] % (state.intBoardSizeRow + 1)});

				// 打ち上げ石数加算
				state.intArrAgehama[intColor == ConstColor.BLACK ? ConstColor.WHITE : ConstColor.BLACK]++;
			}
		}

		return deadStones;
	}

	private static void debugOut(String s)
	{
		// blnDebugOut is a false constant, so nothing is printed.
		if (blnDebugOut)
		{
			System.out.println(s);
		}
	}
}

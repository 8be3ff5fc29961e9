/*
 * Holds one position: the board grid, capture counts indexed by colour, the move count and the
 * recorded moves. clone builds a same-size state and fills it through copyGameState. Valid points
 * run 1 to size; index 0 exists but counts as off the board.
 */
package igo.object;

import java.util.ArrayList;

public class GameState implements Cloneable
{
	/** 盤面サイズ */
	public int intBoardSizeCol;
	public int intBoardSizeRow;

	/** 局面 */
	public int[][] intArrBoard;

	/** 取り上げ石数を格納する配列 */
	public int[] intArrAgehama;

	/** 手数 */
	public int intTekazu;

	/** 打ち上げ情報などなど */
	public ArrayList alTejyun = new ArrayList();

	/** コンストラクタ */
	public GameState(int intBoardSizeCol, int intBoardSizeRow)
	{
		int i;
		int j;

		this.intBoardSizeCol = intBoardSizeCol;
		this.intBoardSizeRow = intBoardSizeRow;

		// One extra slot per axis so coordinates 1..size index directly; 19x19 allocates 20x20.
		intArrBoard = new int[intBoardSizeCol + 1][intBoardSizeRow + 1];

		for (i = 0; i <= intBoardSizeCol; i++)
		{
			for (j = 0; j <= intBoardSizeRow; j++)
			{
				intArrBoard[i][j] = ConstColor.NONE;
			}
		}

		// Indexed by BLACK (1) and WHITE (2); slot 0 belongs to NONE.
		intArrAgehama = new int[] {0,  0, 0};

		intTekazu = 0;
	}

	/**
	 * 現在の局面を複製し生成
	 */
	public Object clone()
	{
		GameState newState = new GameState(this.intBoardSizeCol, this.intBoardSizeRow);

		copyGameState(this, newState);

		return newState;
	}

	/**
	 * GameStateをコピー
	 */
	public static void copyGameState(GameState ptrSource, GameState ptrDistination)
	{
		ptrDistination.intBoardSizeCol = ptrSource.intBoardSizeCol;
		ptrDistination.intBoardSizeRow = ptrSource.intBoardSizeRow;

		// Copies cells only; the destination's arrays must be at least as large as the source's,
		// and alTejyun is not copied.
		for (int i = 0; i <= ptrSource.intBoardSizeCol; i++)
		{
			for (int j = 0; j <= ptrSource.intBoardSizeRow; j++)
			{
				ptrDistination.intArrBoard[i][j] = ptrSource.intArrBoard[i][j];
			}
		}

		for (int i = 0; i < ptrSource.intArrAgehama.length; i++)
		{
			ptrDistination.intArrAgehama[i] = ptrSource.intArrAgehama[i];
		}

		ptrDistination.intTekazu = ptrSource.intTekazu;
	}

	/**
	 * デバッグ用の局面の文字列生成
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer("");

		sb.append("Board Size:(" + this.intBoardSizeCol + ", " + this.intBoardSizeRow + ")\n");

		// Includes row and column 0, so 19x19 prints 20 lines of 20 digits.
		for (int i = 0; i <= this.intBoardSizeCol; i++)
		{
			for (int j = 0; j <= this.intBoardSizeRow; j++)
			{
				sb.append(intArrBoard[i][j]);
			}
			sb.append("\n");
		}

		sb.append("Agehama(BLACK, WHITE):(" + this.intArrAgehama[ConstColor.BLACK] + ", " + this.intArrAgehama[ConstColor.WHITE] + ")\n");

		sb.append("Tekazu:" + this.intTekazu);

		return sb.toString();
	}

	/*
	 * 指定位置の石の状態を取得
	 *
	 * @param 	col 盤上の位置（列）
	 * @param 	row 盤上の位置（行）
	 * @return 	ConstColor.OUT_OF_BOARD 	:盤外
	 * 			ConstColor.NONE				:石なし
	 * 			ConstColor.BLACK or WHITE	:黒石または白石
	 */
	public int getStoneState(int col, int row)
	{
		// For example getStoneState(0, 5) returns OUT_OF_BOARD.
		int intColor = ConstColor.OUT_OF_BOARD;

		// 盤外かの判定
		if(0 < col && col <= this.intBoardSizeCol && 0 < row && row <= this.intBoardSizeRow)
		{
			intColor = intArrBoard[col][row];
		}

		return intColor;
	}
}

/*
 * Defines integer colour codes for board cells and maps a colour to its opponent.
 */
package igo.object;

/**
 * 色に関する定数とメソッド
 *
 */
public class ConstColor
{
	public final static int BLACK = 1;
	public final static int WHITE = 2;
	public final static int NONE = 0;

	public final static int OUT_OF_BOARD = -1;	// 盤外の要素取得時の返り値（独自）

	/**
	 * BLACK and WHITE swap; any other non-NONE value, such as OUT_OF_BOARD, yields BLACK.
	 */
	public static final int getEnemyColor(int intColor)
	{
		// NONE maps to NONE itself.
		int intEnemyColor = ConstColor.NONE;

		if (intColor != ConstColor.NONE)
		{
			intEnemyColor = (intColor == ConstColor.BLACK) ? ConstColor.WHITE : ConstColor.BLACK;
		}

		return intEnemyColor;
	}
}

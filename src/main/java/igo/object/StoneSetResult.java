/*
 * Outcome of one setStone call: setStone fills the result code, the capture count and the
 * dead-stone list.
 */
package igo.object;

import java.util.ArrayList;

/**
 * 石打ち処理にわたす結果
 *
 */
public class StoneSetResult
{
	// 処理結果コード
	public int intResultCode = ConstStoneSetResultCode.NORMAL;

	// 取り上げ数
	public int intCaptureCount = 0;

	// 取られた石の位置一覧
	public ArrayList deadStones = null;

	// コウの位置
	public int intKouCol = 0;
	public int intKouRow = 0;
}

/*
 * Base for board painters. Subclasses supply the finished board picture through createBoardImage
 * and can call drawBasicLine to paint the grid and star points with one paint. The configuration
 * methods come from ConfigComponent.
 */
package igo;

import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.image.BufferedImage;

public abstract class BoardDesign extends ConfigComponent{

	/**
	 * 碁盤画像の生成
	 */
	public abstract BufferedImage createBoardImage();

	/**
	 * 碁盤の基本線を描く補助メソッド
	 */
	protected final void drawBasicLine(Graphics2D g, int intBoardSizeCol, int intBoardSizeRow, int intMarginCol,
			int intMarginRow, int intIntervalCol, int intIntervalRow, int intStarDiameter, Paint paint) {

		g.setPaint(paint);

		// Draws one vertical line per column, running from the top margin down to the last row,
		// (rows - 1) intervals below.
		for (int i = 0;i < intBoardSizeCol;i++) {
			g.draw(new Line2D.Double(intMarginCol + i * intIntervalCol, intMarginRow,
					intMarginCol + i * intIntervalCol, intMarginRow + (intBoardSizeRow - 1) * intIntervalRow));
		}
		// Draws one horizontal line per row, running from the left margin across (cols - 1)
		// intervals.
		for (int i = 0;i < intBoardSizeRow;i++) {
			g.draw(new Line2D.Double(intMarginCol, intMarginRow + i * intIntervalRow,
					intMarginCol + (intBoardSizeCol - 1) * intIntervalCol, intMarginRow + i * intIntervalRow));
		}

		// 19路盤だったら星をかく
		if (intBoardSizeCol == 19 && intBoardSizeRow == 19) {
			// Columns and rows 4, 10 and 16 give nine star points. Each ellipse is shifted up and
			// left by half its diameter so that it centres on the intersection; for example,
			// column 4 lies at marginCol + 3 * intervalCol.
			for (int col = 4;col <= intBoardSizeCol;col += 6) {
				for (int row = 4;row <= intBoardSizeRow;row += 6) {
					g.fill(new Ellipse2D.Double(intMarginCol - intStarDiameter / 2 + intIntervalCol * (col - 1),
							intMarginRow - intStarDiameter / 2 + intIntervalRow * (row - 1),
							intStarDiameter, intStarDiameter));
				}
			}
		}
	}
}

/*
 * A single-colour board: its colour is read once from the "boardColor" parameter, and
 * createBoardImage paints that colour over the whole display and draws the grid and star points in
 * black. The settings page holds two values: colorBoard, which is what gets drawn, and
 * colorBoardKeep, the value being edited. The panel reads from and writes to the keep value only.
 * The drawn colour changes only when applyIndividualConfigFromKeep copies the keep value over, and
 * escapeIndividualConfigToKeep throws pending edits away.
 */
package igo;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * 単色の碁盤. One board colour with the basic lines and star points.
 * The starting colour comes from the individual parameter "boardColor" ("#RRGGBB").
 */
public class SimpleBoardDesign extends BoardDesign {

	/**
	 * Used when the "boardColor" parameter is absent or readColor cannot read it.
	 */
	private static final Color COLOR_BOARD_DEFAULT = new Color(220, 179, 92);

	private Color colorBoard;
	/**
	 * Pending value edited through the panel; it becomes colorBoard only in
	 * applyIndividualConfigFromKeep.
	 */
	private Color colorBoardKeep;

	public SimpleBoardDesign() {
		colorBoard = ColorConfigPanel.readColor((String)AppletIgo.individualParameter.get("boardColor"), COLOR_BOARD_DEFAULT);
		colorBoardKeep = colorBoard;
		// The panel starts empty; setIndividualConfigKeepToPanel is what puts the colour text in
		// it.
		pnlConfigSuper = createIndividualConfigPanel();
	}

	public BufferedImage createBoardImage() {
		// The image is opaque and covers the whole display, so the fill below sets every pixel
		// that the lines leave alone.
		BufferedImage imgBoard =
			new BufferedImage(AppletIgo.intDisplayWidth, AppletIgo.intDisplayHeight, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = (Graphics2D)imgBoard.getGraphics();
		VisualManager.enableAntialias(g);
		g.setPaint(colorBoard);
		g.fillRect(0, 0, AppletIgo.intDisplayWidth, AppletIgo.intDisplayHeight);
		drawBasicLine(g, AppletIgo.intBoardSizeCol, AppletIgo.intBoardSizeRow, AppletIgo.INT_MARGIN, AppletIgo.INT_MARGIN,
				AppletIgo.intStoneSize, AppletIgo.intStoneSize, AppletIgo.INT_STAR_DIAMETER, Color.black);
		return imgBoard;
	}

	public String getCaption() {
		return "単色の碁盤";
	}

	public boolean isIndividualConfigPanelAvailable() {
		return true;
	}

	public IndividualConfigPanel createIndividualConfigPanel() {
		return new ColorConfigPanel(this);
	}

	public void setIndividualConfigKeepToPanel() {
		((ColorConfigPanel)pnlConfigSuper).setColor(colorBoardKeep);
	}

	public void applyIndividualConfigKeepFromPanel() {
		// The current keep value is the fallback, so unreadable text such as "#zz5060" leaves the
		// keep at its previous value, for example 0x102030.
		colorBoardKeep = ((ColorConfigPanel)pnlConfigSuper).getColor(colorBoardKeep);
	}

	public void escapeIndividualConfigToKeep() {
		colorBoardKeep = colorBoard;
	}

	public void applyIndividualConfigFromKeep() {
		// Changes only the field; the new colour shows in an image made by a later
		// createBoardImage call.
		colorBoard = colorBoardKeep;
	}
}

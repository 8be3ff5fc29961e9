/*
 * A single-colour stone: a filled circle as wide as the stone size, in a colour read from
 * "stoneColor1" or "stoneColor2". Black is the fallback for ConstColor.BLACK and white for any
 * other colour number. Like the board design, it keeps the drawn colour in colorStone and the
 * pending edit in colorStoneKeep. The panel reads and writes only the keep value, and
 * applyIndividualConfigFromKeep commits it.
 */
package igo;

import igo.object.ConstColor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * 単色の石. A filled circle of the stone size, black for colour 1 and white for colour 2.
 * The starting colour comes from the individual parameter "stoneColor1" or "stoneColor2" ("#RRGGBB").
 */
public class SimpleStoneDesign extends StoneDesign {

	private Color colorStone;
	private Color colorStoneKeep;

	public SimpleStoneDesign(int intColor) {
		super(intColor);
		// The image is square, so the oval drawn into it is a circle.
		dimStone = new Dimension(AppletIgo.intStoneSize, AppletIgo.intStoneSize);
		// The key is built from the colour number, so colour 2 reads "stoneColor2"; a missing or
		// unreadable value falls back to black or white.
		colorStone = ColorConfigPanel.readColor((String)AppletIgo.individualParameter.get("stoneColor" + intColor),
				intColor == ConstColor.BLACK ? Color.black : Color.white);
		colorStoneKeep = colorStone;
		pnlConfigSuper = createIndividualConfigPanel();
	}

	public BufferedImage createStoneImage() {
		BufferedImage imgStone =
			new BufferedImage(dimStone.width, dimStone.height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = (Graphics2D)imgStone.getGraphics();
		VisualManager.enableAntialias(g);
		g.setPaint(colorStone);
		g.fillOval(0, 0, dimStone.width, dimStone.height);
		return imgStone;
	}

	public String getCaption() {
		return "単色の石";
	}

	public boolean isIndividualConfigPanelAvailable() {
		return true;
	}

	public IndividualConfigPanel createIndividualConfigPanel() {
		return new ColorConfigPanel(this);
	}

	public void setIndividualConfigKeepToPanel() {
		((ColorConfigPanel)pnlConfigSuper).setColor(colorStoneKeep);
	}

	public void applyIndividualConfigKeepFromPanel() {
		// An unreadable entry keeps the previous pending colour rather than dropping to black or
		// white.
		colorStoneKeep = ((ColorConfigPanel)pnlConfigSuper).getColor(colorStoneKeep);
	}

	public void escapeIndividualConfigToKeep() {
		colorStoneKeep = colorStone;
	}

	public void applyIndividualConfigFromKeep() {
		// Only the field changes; images made earlier by createStoneImage keep the old colour.
		colorStone = colorStoneKeep;
	}
}

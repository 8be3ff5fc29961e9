/*
 * Paints a full-display rectangle of the given colour over g, with alpha 1 - 0.25*count, so count
 * 0 draws it opaque and count 3 at 0.25 alpha; getMaxCount returns 4.
 */
package igo;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class Test2Effection extends Effection
{
	Color color;

	public Test2Effection(Color color)
	{
		super(false);
		this.color = color;
	}

	public void drawEffection(Graphics2D g)
	{
		BufferedImage flash = new BufferedImage(AppletIgo.intDisplayWidth, AppletIgo.intDisplayHeight, BufferedImage.TYPE_INT_ARGB);
		Graphics2D gFlash = (Graphics2D) flash.getGraphics();

		gFlash.setPaint(color);
		gFlash.fillRect(0, 0, AppletIgo.intDisplayWidth, AppletIgo.intDisplayHeight);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0F - 0.25f * count));
		g.drawImage(flash, 0, 0, AppletIgo.intDisplayWidth, AppletIgo.intDisplayHeight, null);
	}

	public int getMaxCount()
	{
		return 4;
	}
}

/*
 * Holds guide display settings and the board and stone designs as plain public fields.
 */
package igo.object;

import igo.BoardDesign;
import igo.StoneDesign;

/**
 * Config情報
 *
 */
public class Configure
{
	public boolean blnDisplayColGuide;
	public boolean blnDisplayRowGuide;
	public int intGuideTypeCol;
	public int intGuideTypeRow;
	public BoardDesign boardDesign;
	public StoneDesign[] stoneDesign = new StoneDesign[3];
}

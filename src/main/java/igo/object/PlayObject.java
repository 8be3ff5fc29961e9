/*
 * One recorded move: its coordinates, colour, captured points and a comment; setStone passes its
 * dead-stone list as alAgehama.
 */
package igo.object;

import java.util.ArrayList;

public class PlayObject
{
	public int col;
	public int row;
	public int color;
	public ArrayList alAgehama;
	public String comment;

	public PlayObject(int col, int row, int color, ArrayList alAgehama, String comment)
	{
		this.col = col;
		this.row = row;
		this.color = color;
		this.alAgehama = alAgehama;
		this.comment = comment;
	}
}

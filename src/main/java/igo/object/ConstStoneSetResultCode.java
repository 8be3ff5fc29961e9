/*
 * Integer outcome codes stored in StoneSetResult.intResultCode after a move attempt.
 */
package igo.object;

public class ConstStoneSetResultCode
{
	public final static int NORMAL = 0;
	public final static int DUPLICATE = 1;
	public final static int SUICIDE = 2;
	public final static int KOU_VIOLATION = 3;
}

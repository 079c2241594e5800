/*
 * ScrollLayoutListener calls reset once per pass, then calls layoutItem for each child, which
 * writes a width and a height into rets.
 */
package sysalin.lottery;

public interface LayoutCallback {
	public void reset();

	public void layoutItem(int itemNumber, int width, int height, int[] rets);
}

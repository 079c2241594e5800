/*
 * Mutable holder grouping text, a position, a list of entries and a state, all starting empty or
 * zero.
 */
package sysalin.lottery.objects;

import java.util.ArrayList;

public class ResultHolder {

	public String text;
	public int position;
	public ArrayList entries;
	public int state;
	
	public ResultHolder() {
		text = "";
		position = 0;
		entries = new ArrayList();
		state = 0;
	}
}

/*
 * Wraps one list, and the getter returns that same list, so callers change it in place.
 */
package sysalin.lottery.account.objects;

import java.util.ArrayList;

public class ChoiceLotoList {
	private ArrayList choiceLotos = new ArrayList();

	public ArrayList getChoiceLotos() {
		return choiceLotos;
	}
}

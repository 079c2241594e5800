/*
 * Callback interface with one method and no arguments; an implementer must keep its own reference
 * to the list.
 */
package com.handmark.pulltorefresh;

/**
 * Told when the last item of the list has become visible.
 */
public interface OnLastItemVisibleListener {

	public void onLastItemVisible();
}

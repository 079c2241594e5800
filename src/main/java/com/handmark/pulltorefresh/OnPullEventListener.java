/*
 * Callback interface for pull events; the State passed in tells which stage of a pull the refresh
 * view has reached.
 */
package com.handmark.pulltorefresh;

public interface OnPullEventListener {

	/**
	 * Given the refresh view together with a State and the Mode in effect.
	 */
	public void onPullEvent(PullToRefreshBase refreshView, State state, Mode mode);
}

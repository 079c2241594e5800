package com.handmark.pulltorefresh;

public interface o {

	/**
	 * Given the refresh view together with a State and the Mode in effect.
	 */
	public void a(PullToRefreshBase refreshView, State state, Mode mode);
}

package com.handmark.pulltorefresh;

public interface p {

	/**
	 * Single callback that receives the PullToRefreshBase it concerns.
	 */
	public void a(PullToRefreshBase refreshView);
}

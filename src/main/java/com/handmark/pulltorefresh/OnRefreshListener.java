/*
 * Listener that PullToRefreshBase calls from setState when it enters REFRESHING or
 * MANUAL_REFRESHING.
 */
package com.handmark.pulltorefresh;

public interface OnRefreshListener {

	/**
	 * Single callback that receives the PullToRefreshBase it concerns.
	 */
	public void onRefresh(PullToRefreshBase refreshView);
}

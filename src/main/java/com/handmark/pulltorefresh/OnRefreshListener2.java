/*
 * Callback pair that separates a refresh started from the top from one started from the bottom.
 */
package com.handmark.pulltorefresh;

/**
 * Two callbacks, for a pull down and a pull up, each given the PullToRefreshBase concerned.
 */
public interface OnRefreshListener2 {

	public void onPullDownToRefresh(PullToRefreshBase refreshView);

	public void onPullUpToRefresh(PullToRefreshBase refreshView);
}

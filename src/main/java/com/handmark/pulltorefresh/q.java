package com.handmark.pulltorefresh;

/**
 * Two callbacks, a() and b(), each given the PullToRefreshBase concerned.
 */
public interface q {

	public void a(PullToRefreshBase refreshView);

	public void b(PullToRefreshBase refreshView);
}

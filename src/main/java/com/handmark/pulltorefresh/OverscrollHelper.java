/*
 * Turns the inner list's fling over-scroll into scrolling and state changes on the
 * PullToRefreshBase.
 */
package com.handmark.pulltorefresh;

final class OverscrollHelper {

	/**
	 * Mirrors a fling's over-scroll past the list's start or end onto the refresh view's header or
	 * footer, and resets once the list is back at its edge or touched again.
	 */
	static void overScrollBy(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY, int scrollY, boolean isTouchEvent) {
		// While a refresh is running it owns the header position, so over-scroll is ignored.
		if (view.isRefreshing())
			return;
		if (view.mode.permitsPullToRefresh() && !isTouchEvent && deltaY != 0) {
			// List scroll after this step: below 0 past the top, above 0 past the bottom. For
			// example, scrollY -10 with deltaY 10 gives 0, which resets.
			int value = deltaY + scrollY;
			if (value == 0)
				view.setState(State.RESET);
			else if (value < 0 ? view.mode.showHeaderLoadingLayout() : view.mode.showFooterLoadingLayout()) {
				// OVERSCROLLING is entered only on the first step away from the edge.
				if (scrollY == 0)
					view.setState(State.OVERSCROLLING);
				view.setHeaderScroll(view.getScrollY() + value);
			}
		} else if (isTouchEvent && view.state == State.OVERSCROLLING)
			view.setState(State.RESET);
	}
}

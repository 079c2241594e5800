/*
 * Expandable list used as the inner view of PullToRefreshExpandableListView. Every over-scroll it
 * performs is also reported to OverscrollHelper, which moves the refresh view's header or footer
 * to follow a fling past the list's edge.
 */
package com.handmark.pulltorefresh;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

/**
 * overScrollBy exists from API 9 on, hence the target level.
 */
@TargetApi(9)
final class InternalExpandableListViewSDK9 extends InternalExpandableListView {

	public InternalExpandableListViewSDK9(PullToRefreshExpandableListView refreshView, Context context, AttributeSet attrs) {
		super(refreshView, context, attrs);
	}

	/**
	 * OverscrollHelper takes each delta next to its scroll position (deltaX, scrollX, deltaY,
	 * scrollY), so the arguments are passed in a different order than this method receives them.
	 */
	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
			int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

		// super runs first so normal over-scroll still happens and its result is returned
		// unchanged. The helper is only given the deltas.
		final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX,
                scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);

        // Does all of the hard work...
		OverscrollHelper.overScrollBy(refreshView, deltaX, scrollX, deltaY, scrollY, isTouchEvent);
        
        return returnValue;
	}
}

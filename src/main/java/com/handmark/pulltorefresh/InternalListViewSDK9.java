/*
 * Flat list used as the inner view of PullToRefreshListView. It reports each over-scroll to
 * OverscrollHelper, so a fling past the top or bottom pulls out the refresh view's header or
 * footer.
 */
package com.handmark.pulltorefresh;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

/**
 * Same as InternalExpandableListViewSDK9, but for the flat list. overScrollBy exists from API 9 on.
 */
@TargetApi(9)
final class InternalListViewSDK9 extends InternalListView {

	public InternalListViewSDK9(PullToRefreshListView refreshView, Context context, AttributeSet attrs) {
		super(refreshView, context, attrs);
	}

	/**
	 * The helper pairs each delta with its scroll position, so it expects deltaX, scrollX, deltaY,
	 * scrollY rather than the order received here.
	 */
	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
			int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

		// super runs first so its result is returned unchanged. The helper only mirrors the deltas
		// into the refresh view.
		final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX,
                scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);

        // Does all of the hard work...
		OverscrollHelper.overScrollBy(refreshView, deltaX, scrollX, deltaY, scrollY, isTouchEvent);
        
        return returnValue;
	}
}

/*
 * Refresh view whose inner view is an expandable list that reports its over-scroll; all gesture
 * and state handling comes from PullToRefreshBase.
 */
package com.handmark.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class PullToRefreshExpandableListView extends PullToRefreshBase<ExpandableListView> {

	public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Runs from the superclass constructor, so this instance is passed in before its own
	 * construction has finished.
	 */
	@Override
	protected ExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
		return new InternalExpandableListViewSDK9(this, context, attrs);
	}
}

/*
 * Refresh view around a flat list that reports its over-scroll. On construction it also inserts a
 * non-selectable blank header row into the list.
 */
package com.handmark.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	/** Footer that the inner list adds before its first adapter; none by default. */
	View footerView;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The list's first row is the (empty) header frame, which the item listeners skip with position - 1
		getRefreshableView().addHeaderView(new View(context), null, false);
	}

	/**
	 * Called during PullToRefreshBase's constructor, before this class's own fields are
	 * initialized and before the header row is added.
	 */
	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		return new InternalListViewSDK9(this, context, attrs);
	}
}

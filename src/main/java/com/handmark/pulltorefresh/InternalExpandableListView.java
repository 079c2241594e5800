/*
 * An ExpandableListView whose public setEmptyView call is passed on to the owning
 * PullToRefreshExpandableListView. setEmptyViewInternal reaches the list's own empty-view
 * handling, so the owner decides where the empty view goes and then hands it back through that
 * method.
 */
package com.handmark.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

class InternalExpandableListView extends ExpandableListView implements EmptyViewMethodAccessor {

	final PullToRefreshExpandableListView refreshView;
	
	public InternalExpandableListView(PullToRefreshExpandableListView refreshView, Context context, AttributeSet attrs) {
		super(context, attrs);
		this.refreshView = refreshView;
	}

	@Override
	public void setEmptyView(View emptyView) {
		this.refreshView.setEmptyView(emptyView);
	}

	@Override
	public void setEmptyViewInternal(View emptyView) {
		super.setEmptyView(emptyView);
	}

}

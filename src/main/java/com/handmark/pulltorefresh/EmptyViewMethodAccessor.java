/*
 * Contract for the inner view of a refresh view. PullToRefreshBase.setEmptyView casts its inner
 * view to this type and passes the empty view through it.
 */
package com.handmark.pulltorefresh;

import android.view.View;

/**
 * Lets the refresh view set the empty view on its inner list (setEmptyViewInternal) while calls to
 * setEmptyView on the list go through the refresh view.
 */
public interface EmptyViewMethodAccessor {

	public void setEmptyViewInternal(View emptyView);
}

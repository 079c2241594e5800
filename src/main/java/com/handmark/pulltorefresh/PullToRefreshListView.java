package com.handmark.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	/** Footer that the inner list adds before its first adapter; none by default. */
	View d;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		return new y(this, context, attrs);
	}
}

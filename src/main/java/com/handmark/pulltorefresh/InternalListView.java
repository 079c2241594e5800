package com.handmark.pulltorefresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class InternalListView extends ListView implements EmptyViewMethodAccessor {

	final PullToRefreshListView refreshView;
	private boolean footerAdded = false;
	
	public InternalListView(PullToRefreshListView refreshView, Context context, AttributeSet attrs) {
		super(context, attrs);
		this.refreshView = refreshView;
		this.setCacheColorHint(Color.WHITE);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		try {
			super.dispatchDraw(canvas);
		} catch (IndexOutOfBoundsException e) {
			// Swallow an IndexOutOfBoundsException thrown while drawing.
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean result = false;
		try {
			result = super.dispatchTouchEvent(ev);
		} catch (IndexOutOfBoundsException e) {
			// Swallow an IndexOutOfBoundsException thrown while dispatching.
			e.printStackTrace();
		}
		// False when dispatch threw, so the event counts as not handled.
		return result;
	}
	
		
	@Override
	public void setAdapter(ListAdapter adapter) {
		// add the owner's footer once, before the first adapter is set
		if(refreshView.footerView!=null && !footerAdded)
    	{
    		// Added as non-selectable. If footerView is still null here, a later setAdapter call adds
    		// it instead, because footerAdded stays false.
    		addFooterView(refreshView.footerView, null, false);
    		footerAdded=true;
    	}
		// The footer is added before super.setAdapter so that the adapter set here already
		// includes it.
		super.setAdapter(adapter);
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

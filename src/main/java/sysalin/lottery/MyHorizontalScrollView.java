/*
 * Scroll view that lays several full views side by side and ignores all touch, so only code can
 * scroll it. Each constructor turns off fading edges. addViews adds the given views, hidden, to
 * its first child and hands them, the start index and the callback to a ScrollLayoutListener that
 * runs on global layout.
 */
package sysalin.lottery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

public class MyHorizontalScrollView extends HorizontalScrollView
{

    public MyHorizontalScrollView(Context context)
    {
        super(context);
        configureFading(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        configureFading(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        configureFading(context);
    }

    void configureFading(Context context) {
        setHorizontalFadingEdgeEnabled(false);
        setVerticalFadingEdgeEnabled(false);
    }

    /**
     * Adds the views hidden to the first child and registers a global
     * layout listener for them.
     */
    public void addViews(View[] views, int scrollToViewIdx, LayoutCallback callback)
    {
        // The first child must be a ViewGroup; the views are added to it in array order, which
        // fixes their left-to-right placement.
        ViewGroup parent = (ViewGroup) getChildAt(0);
        for (int i = 0; i < views.length; i++)
        {
            views[i].setVisibility(View.INVISIBLE);
            parent.addView(views[i]);
        }
        // Add global listener
        ScrollLayoutListener listener = new ScrollLayoutListener(this, parent, views, scrollToViewIdx, callback);
        getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    // disabling touch and scrolling on scrollView
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here and in onTouchEvent lets children receive touches, but a drag never
        // scrolls this view.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}

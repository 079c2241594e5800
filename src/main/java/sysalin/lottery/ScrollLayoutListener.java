/*
 * Runs one layout pass after the scroll view has been measured. It unregisters itself so the pass
 * runs once, asks the callback for each child's size, and re-adds the children to the container at
 * those sizes. It then sums the widths of the first hiddenCount children into offset and posts a
 * ScrollRunnable that scrolls by that amount after the layout is applied.
 */
package sysalin.lottery;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class ScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final MyHorizontalScrollView scrollView;
	int offset;
	ViewGroup container;
	View[] content;
	int hiddenCount;
	LayoutCallback callback;

	public ScrollLayoutListener(MyHorizontalScrollView scrollView,
			ViewGroup container, View[] sample, int hidden,
			LayoutCallback callback) {
		this.scrollView = scrollView;
		this.offset = 0;
		this.container = container;
		this.content = sample;
		this.hiddenCount = hidden;
		this.callback = callback;
	}

	@SuppressWarnings("deprecation")
	public void onGlobalLayout() {
		MyHorizontalScrollView view = scrollView;
		view.getViewTreeObserver().removeGlobalOnLayoutListener(this);

		this.callback.reset();

		// Removes as many views from index 0 as there are content views, so they can be added
		// again with new sizes.
		this.container.removeViewsInLayout(0, content.length);

		int w = view.getMeasuredWidth();
		int h = view.getMeasuredHeight();

		// The same array is reused for every child: layoutItem overwrites p[0] with the width and
		// p[1] with the height passed to addView.
		int[] p = new int[] { 0, 0 };
		offset = 0;

		for (int i = 0, len = content.length; i < len; i++) {
			callback.layoutItem(i, w, h, p);
			content[i].setVisibility(View.VISIBLE);
			this.container.addView(content[i], p[0], p[1]);
			// Total width of the views placed before the first visible one.
			if (i < hiddenCount)
				offset += p[0];
		}

		// Scroll past the hidden views once the layout has been applied.
		new Handler().post(new ScrollRunnable(this, view));
	}
}

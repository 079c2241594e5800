/*
 * Sizes every child to the scroll view's width and height, except the first child, which is made
 * narrower by 30 plus the anchor view's measured width.
 */
package sysalin.lottery;

import android.view.View;

class SpacedLayoutHelper implements LayoutCallback {
	View anchorView;
	int spacing;

	public SpacedLayoutHelper(View anchorView) {
		this.anchorView = anchorView;
	}

	@Override
	public void reset() {
		// An anchor 120 px wide gives a spacing of 150, so on a 720 px wide view the first child
		// gets 570 px.
		this.spacing = 30;
		this.spacing += this.anchorView.getMeasuredWidth();
	}

	@Override
	public void layoutItem(int count, int width, int height, int[] items) {
		items[0] = width;
		items[1] = height;
		if (count == 0) {
			items[0] -= this.spacing;
		}
	}
}

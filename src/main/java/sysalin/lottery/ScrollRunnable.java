/*
 * Scrolls the view sideways by the owning listener's offset, read only when run executes, so it
 * picks up the total computed during that layout pass.
 */
package sysalin.lottery;

import android.widget.HorizontalScrollView;

class ScrollRunnable implements Runnable {

	final ScrollLayoutListener owner;
	private final HorizontalScrollView scrollView;

	ScrollRunnable(ScrollLayoutListener owner, HorizontalScrollView scrollView) {
		this.owner = owner;
		this.scrollView = scrollView;
	}

	@Override
	public void run() {
		this.scrollView.scrollBy(this.owner.offset, 0);
	}
}

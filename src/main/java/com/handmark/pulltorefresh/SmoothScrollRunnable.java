package com.handmark.pulltorefresh;

import android.view.animation.Interpolator;

/**
 * 
 * <p>
 * This runnable contains the logic to smoothly scroll the View from the current
 * scroll position to the target position.
 * </p>
 * 
 */
final class SmoothScrollRunnable implements Runnable {
	
	private final Interpolator b;
	private final int c;
	private final int d;
	private final long e;
	private r f;
	final PullToRefreshBase a;

	private boolean g;
	/**
	 * h == -1 means the first frame has not run yet. i_2 == -1 means no scroll position has been
	 * written.
	 */
	private long h = -1;
	private int i_2 = -1;

	public SmoothScrollRunnable(PullToRefreshBase refreshView, int fromY, int toY, long duration, r listener) {
		this.a = refreshView;
		this.g = true;
		this.d = fromY;
		this.c = toY;
		this.b = refreshView.q;
		this.e = duration;
		this.f = listener;
	}
	
	public void stop() {
		this.g = false;
		a.removeCallbacks(this);
	}

	@Override
	public void run() {

		/**
		 * Only set the start time if this is the first time we're starting,
		 * else actually calculate the Y delta
		 */
		if (h == -1) {
			h = System.currentTimeMillis();
		} else {

			/**
			 * Progress is kept in thousandths as a long.
			 */
			long normalizedTime = (1000 * (System.currentTimeMillis() - h)) / e;
			// Clamps progress to 0..1000 so a late frame lands exactly on the target. With e =
			// 200, a frame at 250 ms gives 1250, which is clamped to 1000.
			normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);

			float deltaY = Math.round((d - c)
					* b.getInterpolation(normalizedTime / 1000f));
			// Example: d = 0, c = 100 and an interpolation of 0.5 give deltaY = -50, so i_2 = 50.
			i_2 = d - Math.round(deltaY);
			a.setHeaderScroll(i_2);
		}

		/**
		 * If we're not at the target Y, keep going...
		 */
		if (g && c != i_2) {
			ViewCompat.postOnAnimation(a, this);
		} else {
			if (null != f) {
				f.a();
			}
		}
	}
}

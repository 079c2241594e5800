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
	
	private final Interpolator interpolator;
	private final int scrollToY;
	private final int scrollFromY;
	private final long duration;
	private OnSmoothScrollFinishedListener listener;
	final PullToRefreshBase refreshView;

	private boolean continueRunning;
	/**
	 * h == -1 means the first frame has not run yet. i_2 == -1 means no scroll position has been
	 * written.
	 */
	private long startTime = -1;
	private int currentY = -1;

	public SmoothScrollRunnable(PullToRefreshBase refreshView, int fromY, int toY, long duration, OnSmoothScrollFinishedListener listener) {
		this.refreshView = refreshView;
		this.continueRunning = true;
		this.scrollFromY = fromY;
		this.scrollToY = toY;
		this.interpolator = refreshView.scrollAnimationInterpolator;
		this.duration = duration;
		this.listener = listener;
	}
	
	public void stop() {
		this.continueRunning = false;
		refreshView.removeCallbacks(this);
	}

	@Override
	public void run() {

		/**
		 * Only set the start time if this is the first time we're starting,
		 * else actually calculate the Y delta
		 */
		if (startTime == -1) {
			startTime = System.currentTimeMillis();
		} else {

			/**
			 * Progress is kept in thousandths as a long.
			 */
			long normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) / duration;
			// Clamps progress to 0..1000 so a late frame lands exactly on the target. With a
			// duration of 200, a frame at 250 ms gives 1250, which is clamped to 1000.
			normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);

			float deltaY = Math.round((scrollFromY - scrollToY)
					* interpolator.getInterpolation(normalizedTime / 1000f));
			// Example: from 0 to 100 with an interpolation of 0.5 gives deltaY = -50, so currentY = 50.
			currentY = scrollFromY - Math.round(deltaY);
			refreshView.setHeaderScroll(currentY);
		}

		/**
		 * If we're not at the target Y, keep going...
		 */
		if (continueRunning && scrollToY != currentY) {
			ViewCompat.postOnAnimation(refreshView, this);
		} else {
			if (null != listener) {
				listener.onSmoothScrollFinished();
			}
		}
	}
}

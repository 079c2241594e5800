package com.handmark.pulltorefresh;

/**
 * Notified when the scrolling done in {@link SmoothScrollRunnable} finishes.
 */

interface OnSmoothScrollFinishedListener {

	/**
	 * Method that is called when the scrolling has finished.
	 */
	public void onSmoothScrollFinished();
}

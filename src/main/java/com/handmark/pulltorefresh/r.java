package com.handmark.pulltorefresh;

/**
 * Notified when the scrolling done in {@link SmoothScrollRunnable} finishes.
 */

interface r {

	/**
	 * Method that is called when the scrolling has finished.
	 */
	public void a();
}

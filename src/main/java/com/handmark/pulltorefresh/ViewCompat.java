/*
 * Posts a runnable to run on the view's next animation frame; View.postOnAnimation needs API 16.
 */
package com.handmark.pulltorefresh;

import android.view.View;

class ViewCompat {

	static void postOnAnimation(View view, Runnable runnable) {
		view.postOnAnimation(runnable);
	}
}

// Stand-in for Google Analytics v2 EasyTracker: activity starts and stops are accepted and dropped.
package com.google.analytics.tracking.android;

import android.app.Activity;

public class EasyTracker {

	private static final EasyTracker instance = new EasyTracker();

	public static EasyTracker getInstance() {
		return instance;
	}

	/**
	 * Sends nothing, unlike Google Analytics' EasyTracker, which reports the activity.
	 */
	public void activityStart(Activity activity) {
	}

	public void activityStop(Activity activity) {
	}
}

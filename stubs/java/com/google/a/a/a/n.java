// Stand-in for the ProGuard-named EasyTracker of Google Analytics v2 (a() = getInstance, a/b(Activity) = activityStart/Stop).
package com.google.a.a.a;

import android.app.Activity;

import com.google.analytics.tracking.android.EasyTracker;

public class n {

	private static final n instance = new n();

	public static n a() {
		return instance;
	}

	public void a(Activity activity) {
		EasyTracker.getInstance().activityStart(activity);
	}

	public void b(Activity activity) {
		EasyTracker.getInstance().activityStop(activity);
	}
}

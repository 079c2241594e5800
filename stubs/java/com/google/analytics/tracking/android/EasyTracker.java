// Stand-in for Google Analytics v2 EasyTracker: only keeps in memory which activities are started.
package com.google.analytics.tracking.android;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import android.app.Activity;

public class EasyTracker {

	private static final EasyTracker instance = new EasyTracker();
	private final Set<Activity> started = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());

	public static EasyTracker getInstance() {
		return instance;
	}

	public void activityStart(Activity activity) {
		started.add(activity);
	}

	public void activityStop(Activity activity) {
		started.remove(activity);
	}
}

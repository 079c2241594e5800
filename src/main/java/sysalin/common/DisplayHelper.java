/*
 * Static display, package and date helpers: package version lookups with fallbacks, pixel and dp
 * conversions from the display metrics, sizing a ListView to its full content, counting calendar
 * days between two Calendars in local time, and reading the ads preferences.
 */
package sysalin.common;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.Calendar;

public class DisplayHelper {
	/**
	 * Both id methods delegate to AppHelper.getAndroidId.
	 */
	public static String getDeviceIdentifier(Context context) {
		return AppHelper.getAndroidId(context);
	}

	public static String getPhoneDeviceId(Context context) {
		return AppHelper.getAndroidId(context);
	}

	/**
	 * versionName of the app's own package, or "" if the lookup throws; getVersionCode falls back
	 * to 0 in the same way.
	 */
	public static String getAppVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			return 0;
		}
	}

	// Sizes the list to all its rows, for a list placed inside a ScrollView.
	public static void fixListViewHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		// Without an adapter the height is left as it is.
		if (adapter == null) return;
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row is inflated fresh with a null convertView. It is measured at most as wide
			// as the list, or unbounded when the list has no width yet. The height spec 0 is
			// UNSPECIFIED, so rows take their natural height.
			View row = adapter.getView(i, null, listView);
			row.measure(View.MeasureSpec.makeMeasureSpec(listView.getWidth(), listView.getWidth() > 0 ? View.MeasureSpec.AT_MOST : View.MeasureSpec.UNSPECIFIED), 0);
			height += row.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows: three rows of 40 px with a 2 px divider give 120 + 2 * 2
		// = 124; zero rows give 0.
		params.height = height + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
		listView.setLayoutParams(params);
	}

	// Screen width and height in pixels.
	public static int[] getDisplaySize(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new int[] { metrics.widthPixels, metrics.heightPixels };
	}

	// Screen width and height in dp.
	public static int[] getDisplayPixels(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Truncated toward zero: 1080 px at density 3 is 360 dp, and 1081 px also gives 360.
		return new int[] { (int) (metrics.widthPixels / metrics.density), (int) (metrics.heightPixels / metrics.density) };
	}

	public static float dpToPx(int dp, Context context) {
		return dp * context.getResources().getDisplayMetrics().density;
	}

	static long dayNumber(Calendar calendar) {
		// Adds the zone and DST offsets to the UTC millis so the day number changes at local
		// midnight, then counts whole days since the epoch.
		return (calendar.getTimeInMillis() + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / 86400000L;
	}

	// Calendar days from 'to' up to 'from': positive when 'from' is a later day.
	public static long daysBetween(Calendar from, Calendar to) {
		// Only day numbers are compared: 23:00 on one day and 01:00 on the next differ by one,
		// though they are two hours apart.
		return dayNumber(from) - dayNumber(to);
	}

	// True when ads are switched off by a purchase that has an expiry date to show.
	public static boolean checkAdsExpired(Context context) {
		// The defaults 1 and "" make a missing setting count as false.
		return PrefsHelper.readInt(context, "ADS_FLAG", 1) != 1 && PrefsHelper.readString(context, "ADS_EXPIRE_DATE", "").length() > 0;
	}
}

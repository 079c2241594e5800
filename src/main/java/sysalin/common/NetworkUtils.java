/*
 * Reports whether the device has a connected active network; the other three methods are plain
 * aliases.
 */
package sysalin.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
	public static boolean isNetworkAvailable(Context context) {
		// getActiveNetworkInfo is null when there is no default network, which counts as offline,
		// as does a network that exists but is not connected.
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isConnected(Context context) {
		return isNetworkAvailable(context);
	}

	public static boolean isOnline(Context context) {
		return isNetworkAvailable(context);
	}

	public static boolean isNetworkConnected(Context context) {
		return isNetworkAvailable(context);
	}
}

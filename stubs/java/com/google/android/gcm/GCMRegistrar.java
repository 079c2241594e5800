// Stand-in for the GCM client's GCMRegistrar:
// the registration id is made on the device and handed to the app's GCMIntentService as GCM would.
package com.google.android.gcm;

import java.util.UUID;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager.NameNotFoundException;
import android.provider.Settings;
import android.text.TextUtils;

public final class GCMRegistrar {

	/**
	 * Checks nothing here; the GCM client throws when the device lacks Google services.
	 */
	public static void checkDevice(Context context) {
	}

	public static void checkManifest(Context context) {
		// Only the service is looked up; the GCM client also checks permissions and receivers.
		try {
			context.getPackageManager().getServiceInfo(service(context, new Intent()).getComponent(), 0);
		} catch (NameNotFoundException e) {
			throw new IllegalStateException("No service " + context.getPackageName() + ".GCMIntentService in the manifest");
		}
	}

	public static String getRegistrationId(Context context) {
		return prefs(context).getString("regId", "");
	}

	public static void register(Context context, String... senderIds) {
		String id = TextUtils.join(",", senderIds) + ":" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		context.startService(service(context, new Intent("com.google.android.c2dm.intent.REGISTRATION"))
				.putExtra("registration_id", UUID.nameUUIDFromBytes(id.getBytes()).toString()));
	}

	static Intent service(Context context, Intent intent) {
		return intent.setComponent(new ComponentName(context, context.getPackageName() + ".GCMIntentService"));
	}

	static void store(Context context, String regId) {
		prefs(context).edit().putString("regId", regId).commit();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE);
	}
}

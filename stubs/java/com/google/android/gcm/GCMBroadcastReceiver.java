// Stand-in for the GCM client's GCMBroadcastReceiver: hands GCM intents on to the app's GCMIntentService.
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GCMBroadcastReceiver extends BroadcastReceiver {

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Takes no wake lock, unlike the GCM client's receiver.
		context.startService(GCMRegistrar.service(context, new Intent(intent)));
	}
}

// Stand-in for the GCM client's GCMBaseIntentService.
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public abstract class GCMBaseIntentService extends IntentService {

	protected GCMBaseIntentService(String... senderIds) {
		super("GCMIntentService-" + TextUtils.join(",", senderIds));
	}

	@Override
	protected final void onHandleIntent(Intent intent) {
		String action = intent.getAction();
		// Never calls onError or onUnregistered, unlike the GCM client, which reads the error and
		// unregistered extras.
		if ("com.google.android.c2dm.intent.REGISTRATION".equals(action)) {
			String regId = intent.getStringExtra("registration_id");
			GCMRegistrar.store(this, regId);
			onRegistered(this, regId);
		} else if ("com.google.android.c2dm.intent.RECEIVE".equals(action))
			onMessage(this, intent);
	}

	protected abstract void onMessage(Context context, Intent intent);

	protected abstract void onError(Context context, String errorId);

	protected abstract void onRegistered(Context context, String registrationId);

	protected abstract void onUnregistered(Context context, String registrationId);
}

/*
 * Fetches advertisement settings on a background thread and applies them on the UI thread.
 * Applying saves the SMS command, SMS number and expiry date to preferences and publishes the
 * object through the static ServiceUrls.lottery field. loadAds stores the context that applyAds
 * later uses to write preferences, so loadAds must run first. If the task is cancelled, a default
 * Advertisement with flag 1 and partner name "google" is published instead. Subclasses override
 * onAdsReady, which runs only when applying finishes without an exception.
 */
package sysalin.lottery.tasks;

import android.content.Context;
import android.os.AsyncTask;

import sysalin.common.PrefsHelper;
import sysalin.common.ServiceUrls;
import sysalin.lottery.objects.Advertisement;

public class AdsFetchTask extends AsyncTask<Context, Void, Advertisement> {

	private Context context;

	@Override
	protected Advertisement doInBackground(Context... params) {
		return loadAds(params);
	}

	protected Advertisement loadAds(Context... params) {
		// Kept for applyAds, which runs later on the UI thread and has no other way to reach a
		// context.
		context = params[0];
		Advertisement ads = new Advertisement();
		return ads.load(params[0]);
	}

	@Override
	protected void onCancelled() {
		Advertisement advert = new Advertisement();
		advert.setAdFlag(1);
		advert.setAdvPartnerName("google");
		ServiceUrls.lottery = advert;
	}

	@Override
	protected void onPostExecute(Advertisement advert) {
		applyAds(advert);
	}

	protected void applyAds(Advertisement advert) {
		try {

			// Blank values and the literal text "null" are skipped, so such a response leaves the
			// previously saved preference in place. A null getter result makes trim throw, which
			// jumps to the catch and skips onAdsReady.
			if (!advert.getSmsCommand().trim().equals("")
					&& !advert.getSmsCommand().trim().equals("null")) {
				PrefsHelper.saveString(context, "ADS_SMS_CONTENT", advert
						.getSmsCommand().trim());
			}

			if (!advert.getSmsServiceNumber().trim().equals("")
					&& !advert.getSmsServiceNumber().trim().equals("null")) {
				PrefsHelper.saveString(context, "ADS_SMS_NUMBER", advert
						.getSmsServiceNumber().trim());
			}

			if (!advert.getExpiredDate().trim().equals("")
					&& !advert.getExpiredDate().trim().equals("null")) {
				PrefsHelper.saveString(context, "ADS_EXPIRE_DATE", advert
						.getExpiredDate().trim());
			}

			PrefsHelper.saveInt(context, "ADS_FLAG", advert.getAdFlag());
			ServiceUrls.lottery = advert;
			onAdsReady();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void onAdsReady() {

	}
}

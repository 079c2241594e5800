/*
 * Waits for the ad fetch to finish, then shows or clears the activity's ad view according to a
 * stored preference flag.
 */
package sysalin.lottery;

import sysalin.common.PrefsHelper;
import sysalin.common.ServiceUrls;
import sysalin.lottery.tasks.AdsFetchTask;

class ActivityAdsTask extends AdsFetchTask {
	final BoiVanTrinhActivity activity;

	ActivityAdsTask(BoiVanTrinhActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onAdsReady() {
		// A missing ADS_FLAG reads as 1, so the ad is shown by default and any other stored value
		// clears it.
		if (PrefsHelper.readInt(activity, "ADS_FLAG", 1) == 1) {
			activity.adsView.setAd(ServiceUrls.lottery);
		} else {
			activity.adsView.clearAd();
		}
	}

}

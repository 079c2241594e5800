/*
 * When the ad fetch reports ready, this shows the lottery ad in the activity's ad view if the
 * "ADS_FLAG" preference is 1 (also the default when it is unset) and clears the ad otherwise.
 */
package sysalin.lottery;

import sysalin.common.PrefsHelper;
import sysalin.common.ServiceUrls;
import sysalin.lottery.tasks.AdsFetchTask;

class AdsCheckTask extends AdsFetchTask {
	final NguHanhActivity activity;

	AdsCheckTask(NguHanhActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onAdsReady() {
		if (PrefsHelper.readInt(activity, "ADS_FLAG", 1) == 1)
			this.activity.adsView.setAd(ServiceUrls.lottery);
		else
			this.activity.adsView.clearAd();
	}
}

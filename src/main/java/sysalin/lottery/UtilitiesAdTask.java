/*
 * Makes the ad decision for the Utilities screen once ads load: a stored ADS_FLAG of 1, which is
 * also the default when unset, shows the lottery ad, and any other value clears the view.
 */
package sysalin.lottery;

import sysalin.common.PrefsHelper;
import sysalin.common.ServiceUrls;
import sysalin.lottery.tasks.AdsFetchTask;

class UtilitiesAdTask extends AdsFetchTask {
	final Utilities utilitiesActivity;
	
	UtilitiesAdTask(Utilities activity) {
		utilitiesActivity = activity;
	}
	
	@Override
	protected void onAdsReady() {
		int adsFlag = PrefsHelper.readInt(utilitiesActivity, "ADS_FLAG", 1);
		if (adsFlag == 1) {
			utilitiesActivity.adsView.setAd(ServiceUrls.lottery);	
		} else {
			utilitiesActivity.adsView.clearAd();
		}
	}
}

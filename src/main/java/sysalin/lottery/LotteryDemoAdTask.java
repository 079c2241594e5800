/*
 * Once ads are fetched, shows the lottery ad in the demo screen's ad view, or clears the view when
 * the stored ADS_FLAG preference is not 1.
 */
package sysalin.lottery;

import sysalin.common.PrefsHelper;
import sysalin.common.ServiceUrls;
import sysalin.lottery.tasks.AdsFetchTask;

class LotteryDemoAdTask extends AdsFetchTask {
	final lottery_demo demoActivity;
	
	LotteryDemoAdTask(lottery_demo activity) {
		demoActivity = activity;
	}
	
	@Override
	protected void onAdsReady() {
		// When nothing is stored the default of 1 applies, so ads show until another value is
		// saved.
		int adsFlag = PrefsHelper.readInt(demoActivity, "ADS_FLAG", 1);
		if (adsFlag == 1) {
			demoActivity.adsView.setAd(ServiceUrls.lottery);	
		} else {
			demoActivity.adsView.clearAd();
		}
	}
}

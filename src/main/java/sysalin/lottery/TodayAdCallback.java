/*
 * When the ad fetch finishes, reads the ADS_FLAG preference (default 1) and either sets the
 * lottery ad on today's screen ad view or clears it.
 */
package sysalin.lottery;

import sysalin.common.PrefsHelper;
import sysalin.common.ServiceUrls;
import sysalin.lottery.tasks.AdsFetchTask;

class TodayAdCallback extends AdsFetchTask {
    final lottery_today todayActivity;

    TodayAdCallback(lottery_today activity) {
        todayActivity = activity;
    }

    @Override
    protected void onAdsReady() {
        int adsEnabled = PrefsHelper.readInt(todayActivity, "ADS_FLAG", 1);
        // Only a stored value of exactly 1 shows the ad. Any other value clears it.
        if (adsEnabled == 1) {
            todayActivity.adsView.setAd(ServiceUrls.lottery);
        } else {
            todayActivity.adsView.clearAd();
        }
    }
}

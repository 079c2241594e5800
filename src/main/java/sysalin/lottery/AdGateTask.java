/*
 * Shows the lottery ad in the activity's ad view once the ad fetch finishes, or clears it,
 * depending on a stored preference.
 */
package sysalin.lottery;

import sysalin.common.PrefsHelper;
import sysalin.common.ServiceUrls;
import sysalin.lottery.tasks.AdsFetchTask;

class AdGateTask extends AdsFetchTask {
    final LotteryByRegion activity;

    AdGateTask(LotteryByRegion lotteryByRegion) {
        activity = lotteryByRegion;
    }

    @Override
    protected void onAdsReady() {
        // ADS_FLAG reads as 1 when unset, so the ad is shown by default.
        if (PrefsHelper.readInt(activity, "ADS_FLAG", 1) == 1) {
            activity.adsView.setAd(ServiceUrls.lottery);
        } else {
            activity.adsView.clearAd();
        }
    }
}

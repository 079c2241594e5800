/*
 * When the ad fetch finishes, reads the ADS_FLAG preference (default 1) and either sets the
 * lottery ad on the statistics list's ad view or clears it.
 */
package sysalin.lottery;

import sysalin.common.PrefsHelper;
import sysalin.common.ServiceUrls;
import sysalin.lottery.tasks.AdsFetchTask;

class ThongkeAdCallback extends AdsFetchTask {
    final lottery_thongke_list thongkeList;

    ThongkeAdCallback(lottery_thongke_list list) {
        thongkeList = list;
    }

    @Override
    protected void onAdsReady() {
        int adsEnabled = PrefsHelper.readInt(thongkeList, "ADS_FLAG", 1);
        // Only a stored value of exactly 1 shows the ad. Any other value clears it.
        if (adsEnabled == 1) {
            thongkeList.adsView.setAd(ServiceUrls.lottery);
        } else {
            thongkeList.adsView.clearAd();
        }
    }
}

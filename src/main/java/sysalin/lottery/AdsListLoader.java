/*
 * Reacts to the finished ads fetch by showing or clearing the ad banner according to a stored
 * flag, then refilling the side menu list.
 */
package sysalin.lottery;

import android.widget.ListView;

import sysalin.common.MenuPopulator;
import sysalin.common.PrefsHelper;
import sysalin.common.ServiceUrls;
import sysalin.lottery.tasks.AdsFetchTask;

class AdsListLoader extends AdsFetchTask {
    final MainActivity activity;

    AdsListLoader(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onAdsReady() {
        // The flag defaults to 1, so the ad shows unless the preference holds some other value,
        // e.g. 0.
        if (PrefsHelper.readInt(activity, "ADS_FLAG", 1) == 1) {
            activity.adsView.setAd(ServiceUrls.lottery);
        } else {
            activity.adsView.clearAd();
        }
        // update menu
        ListView lv = (ListView) activity.menuView.findViewById(R.id.list);
        MenuPopulator.populate(activity, lv);
    }
}

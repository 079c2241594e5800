/*
 * Once the ad fetch completes, this shows the lottery ad in VIP_SoiCau's ad view when the ADS_FLAG
 * preference is 1, which is also the default when it is unset. Any other value clears the ad.
 */
package sysalin.lottery.vipservices.activity;

import sysalin.common.PrefsHelper;
import sysalin.common.ServiceUrls;
import sysalin.lottery.tasks.AdsFetchTask;

class SoiCauAdsLoader extends AdsFetchTask {

	final VIP_SoiCau activity;

	SoiCauAdsLoader(VIP_SoiCau vip_soicau) {
		activity = vip_soicau;
	}

	@Override
	protected void onAdsReady() {
		if (PrefsHelper.readInt(activity, "ADS_FLAG", 1) == 1) {
			activity.ads.setAd(ServiceUrls.lottery);
		} else {
			activity.ads.clearAd();
		}
	}
}

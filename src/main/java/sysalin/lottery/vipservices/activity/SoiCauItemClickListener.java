/*
 * List item click handler that passes the tapped position to the VIP_SoiCau activity's openItem;
 * the row id is not used.
 */
package sysalin.lottery.vipservices.activity;

import android.view.View;
import android.widget.AdapterView;

class SoiCauItemClickListener implements AdapterView.OnItemClickListener {

	final VIP_SoiCau activity;

	@Override
	public void onItemClick(AdapterView parent, View aView, int tappedPosition,
			long rowID) {
		activity.openItem(tappedPosition);
	}

	SoiCauItemClickListener(VIP_SoiCau vip_soicau) {
		activity = vip_soicau;
	}
}

/*
 * Routes clicks on the Vip_LotoDenKySoVoiCucDai screen. The navigation buttons change the shared
 * pageIndex, animate the flipper and trigger a reload. Any other view is treated as an AbsenceStat
 * record and opens Vip_ThongKeLotoTheoChuKy for it.
 */
package sysalin.lottery.vipservices.activity;

import android.content.Intent;
import android.view.View;

import sysalin.lottery.R;
import sysalin.lottery.vipservices.bridge.AbsenceStat;

class SoVoiCucDaiClickListener implements
		android.view.View.OnClickListener {
	final Vip_LotoDenKySoVoiCucDai activity;

	SoVoiCucDaiClickListener(Vip_LotoDenKySoVoiCucDai activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {

		// Previous moves to a higher pageIndex with no upper bound; the load task decides whether
		// that page is cached or loaded.
		if (arg0.getId() == R.id.btnPrevious) {
			activity.pageIndex++;
			activity.flipper.setInAnimation(activity,
					R.anim.view_transition_in_right);
			activity.flipper.setOutAnimation(activity,
					R.anim.view_transition_out_right);
			activity.flipper.showPrevious();
			activity.loadData();

		} else if (arg0.getId() == R.id.btnNext) {
			--activity.pageIndex;
			activity.flipper.setInAnimation(activity,
					R.anim.view_transition_in_left);
			activity.flipper.setOutAnimation(activity,
					R.anim.view_transition_out_left);
			activity.flipper.showNext();
			activity.loadData();
			
		} else {
			// A record view's id is its position in data.records, e.g. id 0 opens the first
			// record; only its loto value is passed on.
			int ind = arg0.getId();
			AbsenceStat item = activity.data.records.get(ind);

			Intent intent = new Intent(activity,
					Vip_ThongKeLotoTheoChuKy.class);
			intent.putExtra("loto", item.getLoto());

			activity.startActivity(intent);
		}
	}
}

/*
 * Handles clicks on the Vip_LotoNhieuCau screen. Navigation buttons move pageIndex within 0 to 13,
 * animate the flipper and reload. Any other view stands for one item inside one group of
 * activity.loader and opens Vip_ChiTiet_LotoNhieuCau for it.
 */
package sysalin.lottery.vipservices.activity;

import android.content.Intent;
import android.view.View;

import sysalin.lottery.R;
import sysalin.lottery.vipservices.bridge.BridgeItem;
import sysalin.lottery.vipservices.bridge.MultiCauGroup;

class LotoNhieuCauClickListener implements
		android.view.View.OnClickListener {
	final Vip_LotoNhieuCau activity;

	LotoNhieuCauClickListener(Vip_LotoNhieuCau activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		if (arg0.getId() == R.id.btnPrevious) {
			// Previous steps to an older page, up to index 13; at 13 the click does nothing, so
			// the flipper is not animated and no load starts.
			if (activity.pageIndex < 13) {
				activity.pageIndex++;
				activity.flipper.setInAnimation(activity,
						R.anim.view_transition_in_right);
				activity.flipper.setOutAnimation(activity,
						R.anim.view_transition_out_right);
				activity.flipper.showPrevious();
				activity.loadData();
			}
		} else if (arg0.getId() == R.id.btnNext) {
			// Next steps back toward page 0 and is ignored at 0, so pageIndex never goes negative.
			if (activity.pageIndex > 0) {
				--activity.pageIndex;
				activity.flipper.setInAnimation(activity,
						R.anim.view_transition_in_left);
				activity.flipper.setOutAnimation(activity,
						R.anim.view_transition_out_left);
				activity.flipper.showNext();
				activity.loadData();
			}
		} else {
			// the view id encodes group index * 10000 + item index
			int ind = arg0.getId();
			// For example id 20005 selects group 2 and its item 5; both lookups rely on the id
			// having been built from the groups of the current loader.
			MultiCauGroup group = activity.loader.groups.get(ind / 10000);
			BridgeItem item = group.getItems().get(ind % 10000);

			Intent intent = new Intent(activity,
					Vip_ChiTiet_LotoNhieuCau.class);
			// The detail screen receives the item's loto, the group count, the lottery id and the
			// current page index under the key "isXemLai".
			intent.putExtra("loto", item.getLoto());
			intent.putExtra("soLuong", group.getCount());

			intent.putExtra("lotteryId", activity.lotteryId);
			intent.putExtra("isXemLai", activity.pageIndex);

			activity.startActivity(intent);
		}
	}
}

/*
 * Handles taps on the bridge list screen. The Previous and Next buttons change the shared
 * pageIndex field of Vip_DanhSachCau, flip its ViewFlipper with matching slide animations, and
 * reload that page. Any other view id is read as an encoded bridge item, which opens
 * Vip_ChiTietCau with that item's details as intent extras. pageIndex is set before loadData runs,
 * because the load task reads it from the activity.
 */
package sysalin.lottery.vipservices.activity;

import android.content.Intent;
import android.view.View;

import sysalin.lottery.R;
import sysalin.lottery.vipservices.bridge.BridgeItem;
import sysalin.lottery.vipservices.bridge.BridgeSequence;

class CauListClickListener implements android.view.View.OnClickListener {

	final Vip_DanhSachCau activity;

	CauListClickListener(Vip_DanhSachCau vip_danhsachcau) {
		activity = vip_danhsachcau;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.btnPrevious) {
			// pageIndex stays within 0..13: Previous raises it only below 13, and Next lowers it
			// only above 0, so taps at either end do nothing.
			if (activity.pageIndex < 13) {
				Vip_DanhSachCau vip_danhsachcau = activity;
				vip_danhsachcau.pageIndex = activity.pageIndex + 1;
				activity.flipper.setInAnimation(activity, R.anim.view_transition_in_right);
				activity.flipper.setOutAnimation(activity, R.anim.view_transition_out_right);
				activity.flipper.showPrevious();
				activity.loadData();
			}
		} else if (view.getId() == R.id.btnNext) {
			if (activity.pageIndex > 0) {
				Vip_DanhSachCau vip_danhsachcau1 = activity;
				vip_danhsachcau1.pageIndex = activity.pageIndex - 1;
				activity.flipper.setInAnimation(activity, R.anim.view_transition_in_left);
				activity.flipper.setOutAnimation(activity, R.anim.view_transition_out_left);
				activity.flipper.showNext();
				activity.loadData();
			}
		} else {
			// The button id encodes the sequence index (id / 10000) and the item index (id % 10000)
			int i = view.getId();
			// For example, id 20003 selects sequence 2 and item 3 within it.
			BridgeSequence bridgesequence = (BridgeSequence) activity.data.sequences.get(i / 10000);
			int j = i % 10000;
			BridgeItem bridgeitem = (BridgeItem) bridgesequence.getItems().get(j);
			Intent intent = new Intent(activity, sysalin.lottery.vipservices.activity.Vip_ChiTietCau.class);
			intent.putExtra("tenLoaiCau", activity.data.bridgeTypeName);
			intent.putExtra("duLieuChoNgay", activity.data.dataForDay);
			intent.putExtra("loto", bridgeitem.getLoto());
			intent.putExtra("doDaiCau", bridgesequence.getLength());
			intent.putExtra("vitri1", bridgeitem.getPosition1());
			intent.putExtra("vitri2", bridgeitem.getPosition2());
			intent.putExtra("typeId", activity.typeId);
			intent.putExtra("lotteryId", activity.lotteryId);
			// The current pageIndex is passed as the isXemLai extra.
			intent.putExtra("isXemLai", activity.pageIndex);
			activity.startActivity(intent);
		}
	}
}

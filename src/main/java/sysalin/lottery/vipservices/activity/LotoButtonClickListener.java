/*
 * Handles taps on the loto buttons in Vip_ChiTiet_LotoNhieuCau. The tapped button becomes the
 * selected one with a highlighted background, and its id is decoded into a bridge item of
 * activity.detail. A LotoDetailLoadTask is then started for that item, with placeholder HTML shown
 * in the WebView in the meantime.
 */
package sysalin.lottery.vipservices.activity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Button;

import sysalin.common.AppHelper;
import sysalin.lottery.R;
import sysalin.lottery.vipservices.bridge.BridgeItem;
import sysalin.lottery.vipservices.bridge.LotoBridgeSequence;

class LotoButtonClickListener implements View.OnClickListener {

	final Vip_ChiTiet_LotoNhieuCau activity;

	LotoButtonClickListener(Vip_ChiTiet_LotoNhieuCau vip_chitiet_lotonhieucau) {
		activity = vip_chitiet_lotonhieucau;
	}

	@Override
	public void onClick(View view) {
		// Tapping the button that is already selected does nothing, so no duplicate load starts.
		if (activity.selectedButton.getId() != view.getId()) {
			// The old selection's background is reset before selectedButton is reassigned.
			activity.selectedButton.setBackgroundResource(R.drawable.loto_button);
			// The button id encodes the sequence index (id / 10000) and the item index (id % 10000)
			int i = view.getId();
			LotoBridgeSequence lotobridgesequence = (LotoBridgeSequence) activity.detail.sequences.get(i / 10000);
			int j = i % 10000;
			BridgeItem bridgeitem = (BridgeItem) lotobridgesequence.getItems().get(j);
			activity.selectedButton = (Button) view;
			activity.selectedButton.setBackgroundResource(R.drawable.loto_button_ve);
			activity.webView.loadDataWithBaseURL(null,
					"<center><font color='#ccc'>Loading...</font></center>",
					"text/html", "utf-8", null);
			ProgressDialog progressdialog = new ProgressDialog(activity);
			progressdialog.setMessage("Đang tải dữ liệu...");
			LotoDetailLoadTask lotodetailloadtask = new LotoDetailLoadTask(activity, progressdialog);
			// The order must match the parsing in LotoDetailLoadTask.loadData: lotteryId, loto,
			// position1, position2, sequence length, isXemLai, screen width.
			String params[] = new String[7];
			params[0] = (new StringBuilder(String.valueOf(activity.lotteryId))).toString();
			params[1] = bridgeitem.getLoto();
			params[2] = (new StringBuilder(String.valueOf(bridgeitem.getPosition1()))).toString();
			params[3] = (new StringBuilder(String.valueOf(bridgeitem.getPosition2()))).toString();
			params[4] = (new StringBuilder(String.valueOf(lotobridgesequence.getLength()))).toString();
			params[5] = (new StringBuilder(String.valueOf(activity.isXemLai))).toString();
			params[6] = (new StringBuilder(String.valueOf(AppHelper.getScreenWidth(activity)))).toString();
			lotodetailloadtask.execute(params);
		}
	}
}

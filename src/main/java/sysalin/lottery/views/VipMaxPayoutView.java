/*
 * Inflates vip_gandennguongcucdai_customview and exposes five labels and the RelativeLayout row as
 * public fields. Nothing is filled in here, so each label shows what the layout defines until a
 * caller sets its text.
 */
package sysalin.lottery.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import sysalin.lottery.R;

public class VipMaxPayoutView extends LinearLayout {

	public TextView  loto, maxThreshold, lastWinDate, missedCount, intervalTime;
	public RelativeLayout row;
	public VipMaxPayoutView(Context context) {
		super(context);
		LayoutInflater layoutInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.vip_gandennguongcucdai_customview, this,
				true);
		loto= (TextView) findViewById(R.id.lblLoto);
		maxThreshold = (TextView) findViewById(R.id.lblNguongCucDai);
		lastWinDate= (TextView) findViewById(R.id.lblNgayVeGanNhat);
		missedCount= (TextView) findViewById(R.id.lblSoLanChuaVe);
		intervalTime= (TextView) findViewById(R.id.lblKhoangThoiGian);
		row= (RelativeLayout) findViewById(R.id.layoutRow);
	}
	


}

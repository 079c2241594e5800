/*
 * Inflates vip_ngaynaynamxua_customview into this LinearLayout and exposes its three labels and
 * its row as public fields. The row cast expects layoutRow to be a RelativeLayout in that layout.
 */
package sysalin.lottery.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import sysalin.lottery.R;

public class VipDayRangeView extends LinearLayout{

	public TextView  prizeName, date, dateDescription;
	public RelativeLayout row;
	
	public VipDayRangeView(Context context) {
		super(context);
		LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.vip_ngaynaynamxua_customview, this, true);
		prizeName= (TextView) findViewById(R.id.lblGiaiDB);
		date= (TextView) findViewById(R.id.lblDate);
		dateDescription= (TextView) findViewById(R.id.lblDateDesc);
		row= (RelativeLayout) findViewById(R.id.layoutRow);
	}
	
	
	
}

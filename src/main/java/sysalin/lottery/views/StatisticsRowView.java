/*
 * Builds one statistics table row by inflating thongketong_row into this LinearLayout. Its date
 * cell and ten total cells are public fields that callers fill directly.
 */
package sysalin.lottery.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import sysalin.lottery.R;

public class StatisticsRowView extends LinearLayout{
	public TextView date;
	/**
	 * total0 to total9 map in order to lbltong0 to lbltong9. A field stays null if the layout has
	 * no view with that id.
	 */
	public TextView total0, total1, total2, total3, total4, total5, total6,
			total7, total8, total9;
	
	public StatisticsRowView(Context context) {
		super(context);
		LayoutInflater layoutInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.thongketong_row, this, true);
		date = (TextView) findViewById(R.id.lbldate);
		total0 = (TextView) findViewById(R.id.lbltong0);
		total1 = (TextView) findViewById(R.id.lbltong1);
		total2 = (TextView) findViewById(R.id.lbltong2);
		total3 = (TextView) findViewById(R.id.lbltong3);
		total4 = (TextView) findViewById(R.id.lbltong4);
		total5 = (TextView) findViewById(R.id.lbltong5);
		total6 = (TextView) findViewById(R.id.lbltong6);
		total7 = (TextView) findViewById(R.id.lbltong7);
		total8 = (TextView) findViewById(R.id.lbltong8);
		total9 = (TextView) findViewById(R.id.lbltong9);
	}
	
}

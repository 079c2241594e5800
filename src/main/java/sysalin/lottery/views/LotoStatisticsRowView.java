/*
 * Inflates the thongke_loto_row layout into this LinearLayout and exposes its date, boso and solan
 * labels as public fields for callers to fill.
 */
package sysalin.lottery.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import sysalin.lottery.R;

public class LotoStatisticsRowView extends LinearLayout {
	public TextView dateView;
	public TextView bosoView;
	public TextView solanView;
	
	public LotoStatisticsRowView(Context context) {
		super(context);
		
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Children are attached to this view, so the lookups below search this view.
        inflater.inflate(R.layout.thongke_loto_row, this, true);
        
        dateView = (TextView)findViewById(R.id.lbldate);
        bosoView = (TextView)findViewById(R.id.lblboso);
        solanView = (TextView)findViewById(R.id.lblsolan);
	} 

}

/*
 * Inflates the charging-log row layout into this LinearLayout and exposes its date-time, cost and
 * content labels and the row container as public fields for callers to fill or style.
 */
package sysalin.lottery.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import sysalin.lottery.R;

public class CustomerChargingLogView extends LinearLayout {
	public TextView dateTimeView;
	public TextView costView;
	public TextView contentView;
	public LinearLayout rowLayout;

	public CustomerChargingLogView(Context context) {
		super(context);

		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.account_customercharginglogs_customview, this, true);
        
        dateTimeView = (TextView)findViewById(R.id.lblDateTime);
        costView = (TextView)findViewById(R.id.lblCost);
        contentView = (TextView)findViewById(R.id.lblContent);
        // findViewById returns null for an id missing from the inflated layout, so the field is
        // then null rather than the cast failing.
        rowLayout = (LinearLayout)findViewById(R.id.layoutRow);
	} 

}

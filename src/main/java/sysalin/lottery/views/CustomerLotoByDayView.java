/*
 * Inflates the per-day customer loto row layout into this LinearLayout and exposes its title and
 * date-time labels and the row container as public fields.
 */
package sysalin.lottery.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import sysalin.lottery.R;

public class CustomerLotoByDayView extends LinearLayout {
	public TextView titleView;
	public TextView dateTimeView;
	public LinearLayout rowLayout;

	public CustomerLotoByDayView(Context context) {
		super(context);

		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true places the children inside this view, so the lookups
        // below search this view's own subtree.
        inflater.inflate(R.layout.account_customerloto_byday_customview, this, true);
        
        titleView = (TextView)findViewById(R.id.lblTitle);
        dateTimeView = (TextView)findViewById(R.id.lblDateTime);
        rowLayout = (LinearLayout)findViewById(R.id.layoutRow);
	} 

}

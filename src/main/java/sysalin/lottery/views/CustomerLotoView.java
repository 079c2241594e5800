/*
 * Inflates the customer loto row layout into this LinearLayout and exposes its six widgets, five
 * labels and the row container, as public fields that callers set directly. The constructor only
 * binds the widgets; nothing here fills the labels.
 */
package sysalin.lottery.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import sysalin.lottery.R;

public class CustomerLotoView extends LinearLayout {
	public TextView counterView;
	public TextView dateTimeView;
	public TextView lotteryNameView;
	public TextView lotoListView;
	public TextView dayPointView;
	public LinearLayout rowLayout;

	public CustomerLotoView(Context context) {
		super(context);

		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Children attach to this view, so the lookups below find them here; an id absent from the
        // layout leaves its field null.
        inflater.inflate(R.layout.account_customerloto_customview, this, true);
        
        counterView = (TextView)findViewById(R.id.lblCounter);
        dateTimeView = (TextView)findViewById(R.id.lblDateTime);
        lotteryNameView = (TextView)findViewById(R.id.lblLotteryName);
        lotoListView = (TextView)findViewById(R.id.lblLotoList);
        dayPointView = (TextView)findViewById(R.id.lblDayPoint);
        rowLayout = (LinearLayout)findViewById(R.id.layoutRow);
	}
}

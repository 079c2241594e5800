/*
 * Inflates account_topreputation_customview into this LinearLayout and keeps its title, score and
 * counter labels and the row container in public fields for callers to fill. The lookups search
 * only this view's own children.
 */
package sysalin.lottery.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import sysalin.lottery.R;

public class TopReputationView extends LinearLayout {
	public TextView lotoCounter, score,  title;
	public LinearLayout row;
	public TopReputationView(Context context) {
		super(context);
		LayoutInflater layoutInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.account_topreputation_customview, this, true);
		title= (TextView) findViewById(R.id.lblTitle);
		score= (TextView) findViewById(R.id.lblScore);
		lotoCounter= (TextView) findViewById(R.id.lblLotoCounter);
		row= (LinearLayout) findViewById(R.id.layoutRow);
	}
	
}

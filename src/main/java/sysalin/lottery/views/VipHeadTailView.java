/*
 * Inflates vip_lotoheadtail_customview into itself and keeps the head and tail labels and the
 * RelativeLayout row in public fields. Callers set their text or styling after construction.
 */
package sysalin.lottery.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import sysalin.lottery.R;

public class VipHeadTailView extends LinearLayout {

	public TextView head, tail;
	public RelativeLayout row;
	
	public VipHeadTailView(Context context) {
		super(context);
		LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.vip_lotoheadtail_customview, this, true);
		head= (TextView) findViewById(R.id.lblHead);
		tail= (TextView) findViewById(R.id.lblTail);
		row= (RelativeLayout) findViewById(R.id.layoutRow);
	}
	
	
}

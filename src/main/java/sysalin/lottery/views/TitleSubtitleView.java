/*
 * Inflates its layout into itself and exposes the title and text views. MessageView and
 * TwoLineHtmlView reuse this layout by giving titleView and subtitleView their own field names.
 */
package sysalin.lottery.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import sysalin.lottery.R;

/**
 * Inflates customviewgroup: a lottery name over its draw date.
 */
public class TitleSubtitleView extends LinearLayout {
	public TextView titleView;
	public TextView subtitleView;

	public TitleSubtitleView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.customviewgroup, this, true);
		titleView = (TextView) findViewById(R.id.title);
		subtitleView = (TextView) findViewById(R.id.text);
	}

}

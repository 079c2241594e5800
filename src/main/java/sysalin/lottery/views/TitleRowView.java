/*
 * Inflates its layout into itself and holds the single title TextView in titleText, which callers
 * set directly.
 */
package sysalin.lottery.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import sysalin.lottery.R;

/**
 * Inflates view_title_row: the section title between reference rows.
 */
public class TitleRowView extends LinearLayout {
	public TextView titleText;

	public TitleRowView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.view_title_row, this, true);
		titleText = (TextView) findViewById(R.id.lblRowTitle);
	}

}

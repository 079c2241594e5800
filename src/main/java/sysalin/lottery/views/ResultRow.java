/*
 * numberView and dateText are the same key cell, and countView and prizeText the same value cell,
 * so each screen fills the row through whichever pair of names fits its table.
 */
package sysalin.lottery.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import sysalin.lottery.R;

/**
 * Inflates view_result_row: two cells of a statistics table (number and count, or date and prize).
 */
public class ResultRow extends LinearLayout {
	public TextView numberView, dateText;
	public TextView countView, prizeText;

	public ResultRow(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.view_result_row, this, true);
		numberView = dateText = (TextView) findViewById(R.id.lblResultKey);
		countView = prizeText = (TextView) findViewById(R.id.lblResultValue);
	}

}

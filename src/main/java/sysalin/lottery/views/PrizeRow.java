/*
 * Chained assignments make labelView, nameView and prizeNameView one TextView, and valueView,
 * rangeView and numbersView another, so setting text through any of these names changes the same
 * cell.
 */
package sysalin.lottery.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import sysalin.lottery.R;

/**
 * Inflates view_prize_row: a prize name and its numbers. The screens name the same two views differently.
 */
public class PrizeRow extends LinearLayout {
	public TextView labelView, nameView, prizeNameView;
	public TextView valueView, rangeView, numbersView;

	public PrizeRow(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.view_prize_row, this, true);
		labelView = nameView = prizeNameView = (TextView) findViewById(R.id.lblPrizeName);
		valueView = rangeView = numbersView = (TextView) findViewById(R.id.lblPrizeValue);
	}

}

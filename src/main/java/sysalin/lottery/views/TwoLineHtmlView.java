package sysalin.lottery.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import sysalin.lottery.R;

/**
 * Inflates customviewgroup: a setting label over its current value.
 */
public class TwoLineHtmlView extends LinearLayout {
	public TextView labelView;
	public TextView valueView;

	public TwoLineHtmlView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.customviewgroup, this, true);
		labelView = (TextView) findViewById(R.id.title);
		valueView = (TextView) findViewById(R.id.text);
	}

}

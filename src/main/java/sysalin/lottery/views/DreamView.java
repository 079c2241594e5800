/*
 * Inflates its layout into itself and keeps the title and text views as nameView and numbersView,
 * so callers set the dream name and numbers without looking the views up.
 */
package sysalin.lottery.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import sysalin.lottery.R;

/**
 * Inflates customviewdream: a dream and its numbers.
 */
public class DreamView extends LinearLayout {
	public TextView nameView;
	public TextView numbersView;

	public DreamView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.customviewdream, this, true);
		nameView = (TextView) findViewById(R.id.title);
		numbersView = (TextView) findViewById(R.id.text);
	}

}

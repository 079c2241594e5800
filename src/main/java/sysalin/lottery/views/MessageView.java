package sysalin.lottery.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import sysalin.lottery.R;

/**
 * Inflates customviewgroup: a rate or price type over its content.
 */
public class MessageView extends LinearLayout {
	public TextView msgTypeView;
	public TextView messageContentView;

	public MessageView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.customviewgroup, this, true);
		msgTypeView = (TextView) findViewById(R.id.title);
		messageContentView = (TextView) findViewById(R.id.text);
	}

}

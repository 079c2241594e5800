/*
 * Inflates its layout into itself and keeps the label and icon views as public fields, so callers
 * can fill the row without looking the views up.
 */
package sysalin.lottery.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import sysalin.lottery.R;

/**
 * Inflates account_main_list_customview: an icon and an HTML label.
 */
public class MenuItemView extends LinearLayout {
	public TextView labelView;
	public ImageView iconView;

	public MenuItemView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.account_main_list_customview, this, true);
		labelView = (TextView) findViewById(R.id.text);
		iconView = (ImageView) findViewById(R.id.icon);
	}

}

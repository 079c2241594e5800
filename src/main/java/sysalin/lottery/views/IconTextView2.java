package sysalin.lottery.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import sysalin.lottery.R;

/**
 * Inflates customviewutilities: an icon and a title, used for list screens.
 */
public class IconTextView2 extends LinearLayout {
	public TextView textView;
	public ImageView imageView, iconView;

	public IconTextView2(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.customviewutilities, this, true);
		textView = (TextView) findViewById(R.id.text);
		imageView = iconView = (ImageView) findViewById(R.id.icon);
	}

}

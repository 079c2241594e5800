package sysalin.lottery.views;

import android.content.Context;
import android.widget.ImageView;

/**
 * IconTextView for list screens, whose adapters also read the icon as iconView.
 */
public class IconTextView2 extends IconTextView {
	public ImageView iconView = imageView;

	public IconTextView2(Context context) {
		super(context);
	}

}

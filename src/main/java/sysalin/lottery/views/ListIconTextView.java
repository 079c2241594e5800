/*
 * iconView is assigned from imageView after the superclass constructor has run, so both fields
 * refer to the same ImageView.
 */
package sysalin.lottery.views;

import android.content.Context;
import android.widget.ImageView;

/**
 * IconTextView for list screens, whose adapters also read the icon as iconView.
 */
public class ListIconTextView extends IconTextView {
	public ImageView iconView = imageView;

	public ListIconTextView(Context context) {
		super(context);
	}

}

/*
 * labelView and valueView refer to titleView and subtitleView, assigned once the superclass
 * constructor has inflated the layout.
 */
package sysalin.lottery.views;

import android.content.Context;
import android.widget.TextView;

/**
 * customviewgroup as in TitleSubtitleView: a setting label over its current value.
 */
public class TwoLineHtmlView extends TitleSubtitleView {
	public TextView labelView = titleView;
	public TextView valueView = subtitleView;

	public TwoLineHtmlView(Context context) {
		super(context);
	}

}

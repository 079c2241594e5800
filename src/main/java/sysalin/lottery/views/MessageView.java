/*
 * msgTypeView and messageContentView are assigned after the superclass constructor runs, so they
 * refer to the same views as titleView and subtitleView.
 */
package sysalin.lottery.views;

import android.content.Context;
import android.widget.TextView;

/**
 * customviewgroup as in TitleSubtitleView: a rate or price type over its content.
 */
public class MessageView extends TitleSubtitleView {
	public TextView msgTypeView = titleView;
	public TextView messageContentView = subtitleView;

	public MessageView(Context context) {
		super(context);
	}

}

package sysalin.lottery.adapter;

import android.widget.Button;
import android.widget.TextView;

/**
 * Caches the views of one top-level comment row.
 */
class CommentHolder {
	public TextView authorText;
	public TextView rankText;
	public TextView selectionText;
	public TextView commentText;
	public TextView dateText;
	public Button likeButton;
	public Button replyButton;
	public Button detailButton;
}

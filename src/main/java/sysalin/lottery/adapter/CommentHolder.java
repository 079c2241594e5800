/*
 * Adds the selection text and the like, reply and detail buttons to the fields inherited from
 * ReplyHolder.
 */
package sysalin.lottery.adapter;

import android.widget.Button;
import android.widget.TextView;

/**
 * Caches the views of one top-level comment row.
 */
class CommentHolder extends ReplyHolder {
	public TextView selectionText;
	public Button likeButton;
	public Button replyButton;
	public Button detailButton;
}

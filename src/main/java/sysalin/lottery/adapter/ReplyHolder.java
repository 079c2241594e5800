/*
 * Caches the views of one inflated reply row for CommentListAdapter.getChildView.
 */
package sysalin.lottery.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ReplyHolder {
	public TextView authorText;
	public TextView rankText;
	public TextView commentText;
	public TextView dateText; 
	public ImageView dividerImage;
}

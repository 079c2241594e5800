/*
 * Turns NotifyItem entries into inbox rows with a lead text and a title, both rendered as HTML.
 * Items of notify type 1 show a titled message with the inbox icon. Any other type shows a reply
 * notice built from the sender's nick and the notification title. Even positions use the yellow
 * account colour, the reverse of the banding in the ranked and transaction lists.
 */
package sysalin.lottery.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import sysalin.lottery.R;
import sysalin.lottery.account.objects.NotifyItem;
import sysalin.lottery.views.MailInboxItemView;

import java.util.ArrayList;

public class ReplyNotificationAdapter extends ArrayAdapter {
	Context context;
	int resource;
	ArrayList items;	
	
	public ReplyNotificationAdapter(Context context, int textViewResourceId,
			ArrayList items) {
		super(context, textViewResourceId, items);
		this.context = context;
		this.resource = textViewResourceId;
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;

		if (rowView == null) {
			rowView = new MailInboxItemView(getContext());
		}
		
		NotifyItem holder = (NotifyItem) items.get(position);
		if (holder != null) {
			TextView leadText = ((MailInboxItemView) rowView).leadView;
			TextView titleText = ((MailInboxItemView) rowView).titleView;
			
			if (holder.getNotifyTypeId() == 1) {
				String data = "";
				// The summary is used when it is non-null and non-empty; otherwise the full
				// content becomes the lead text.
				if (holder.getNotifySummary() != null && holder.getNotifySummary().length() > 0) {
					data = holder.getNotifySummary();
				} else {
					data = holder.getNotifyContent();
				}
				
				leadText.setText(Html.fromHtml(data));
				
				// A notify status of 1 colours the title red and any other status black; the date
				// follows in grey italics.
				titleText.setText(Html.fromHtml("<b><font color='"+((holder.getNotifyStatusId() == 1)? "red" : "#000000")+"'>" + holder.getNotifyTitle() + "</font></b> <i><font color='#707070'>(" + holder.getNotifyDate() + ")</font></i>"));
				
				ImageView iconImageView = ((MailInboxItemView) rowView).iconView;
				// Only type-1 rows set the icon in this method.
				iconImageView.setImageResource(R.drawable.icon_hop_thu);
			} else {
				String data = "";
				if (holder.getNotifySummary() != null && holder.getNotifySummary().length() > 0) {
					data = holder.getNotifySummary();
				} else {
					data = holder.getNotifyContent();
				}				
				leadText.setText(Html.fromHtml(data));
				// The sender's nick is shown in blue, then a fixed sentence around the quoted
				// notification title, then the date in grey italics.
				titleText.setText(Html.fromHtml("<b><font color='#004caf'>" + holder.getSendCusNick() + "</font></b> đã phản hồi cho bình luận \"" + holder.getNotifyTitle() + "\" của bạn <i><font color='#707070'>(" + holder.getNotifyDate() + ")</font></i>"));
			}
		}
		
		// Set on every call so a recycled row takes the colour of its new position.
		if (position % 2 == 0) {
			((MailInboxItemView) rowView).rowLayout.setBackgroundColor(this.context.getResources().getColor(R.color.color_account_yalow_row));
		} else {
			((MailInboxItemView) rowView).rowLayout.setBackgroundColor(this.context.getResources().getColor(R.color.white));
		}
		
		return rowView;
	}
}

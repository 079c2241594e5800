/*
 * Inflates the inbox item layout into this LinearLayout and exposes its title and lead labels, the
 * row container and an icon as public fields for callers to set.
 */
package sysalin.lottery.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import sysalin.lottery.R;

public class MailInboxItemView extends LinearLayout {
	public TextView titleView;
	public TextView leadView;
	public LinearLayout rowLayout;
	public ImageView iconView;

	public MailInboxItemView(Context context) {
		super(context);

		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.account_mail_inbox_customview, this, true);
        
        titleView = (TextView)findViewById(R.id.lblTitle);
        leadView = (TextView)findViewById(R.id.lblLead);
        rowLayout = (LinearLayout)findViewById(R.id.layoutRow);
        // The icon is cast to ImageView and the row to LinearLayout, so those ids declared with
        // other view types make the casts throw.
        iconView = (ImageView)findViewById(R.id.imgIcon);
	}
}

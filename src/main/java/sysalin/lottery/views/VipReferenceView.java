/*
 * Inflates the vip_thamkhao_customview layout into this LinearLayout and exposes its head and tail
 * labels and the row container as public fields.
 */
package sysalin.lottery.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import sysalin.lottery.R;

public class VipReferenceView extends LinearLayout {
	public TextView headView;
	public TextView tailView;
	public RelativeLayout rowLayout;

	public VipReferenceView(Context context) {
		super(context);

		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.vip_thamkhao_customview, this, true);
        
        headView = (TextView)findViewById(R.id.lblHead);
        tailView = (TextView)findViewById(R.id.lblTail);
        // Unlike the other row views here, the row container is cast to RelativeLayout, so
        // layoutRow in this layout must be of that type.
        rowLayout = (RelativeLayout)findViewById(R.id.layoutRow);
	} 

}

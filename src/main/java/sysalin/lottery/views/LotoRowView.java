/*
 * Inflates the loto_row layout into this LinearLayout and exposes its four labels, in two dau/duoi
 * pairs numbered 1 and 2, as public fields.
 */
package sysalin.lottery.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import sysalin.lottery.R;

public class LotoRowView extends LinearLayout {
	public TextView dau1View;
	public TextView duoi1View;
	public TextView dau2View;
	public TextView duoi2View;
	
	public LotoRowView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.loto_row, this, true);
        
        // Field and id names match pairwise, so dau1View is lbldau1 and duoi2View is lblduoi2.
        dau1View = (TextView)findViewById(R.id.lbldau1);
        duoi1View = (TextView)findViewById(R.id.lblduoi1);
        dau2View = (TextView)findViewById(R.id.lbldau2);
        duoi2View = (TextView)findViewById(R.id.lblduoi2);
	}
}

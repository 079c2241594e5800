/*
 * Inflates the lottery_tn_row_3 layout into this LinearLayout and exposes a price label, three
 * price value labels and the loto row container as public fields, with the same id names as the
 * other price row views.
 */
package sysalin.lottery.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import sysalin.lottery.R;

public class PriceRowThreeView extends LinearLayout {
	public TextView priceLabelView;
	public TextView priceValue1View;
	public TextView priceValue2View;
	public TextView priceValue3View;
	public LinearLayout lotoRow;

	public PriceRowThreeView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true makes the inflated children part of this view, so the lookups below
        // find them.
        inflater.inflate(R.layout.lottery_tn_row_3, this,true);

        priceLabelView = (TextView)findViewById(R.id.lblprice_lable);
        priceValue1View = (TextView)findViewById(R.id.lblprice_value1);
        priceValue2View = (TextView)findViewById(R.id.lblprice_value2);
        priceValue3View = (TextView)findViewById(R.id.lblprice_value3);
        lotoRow = (LinearLayout)findViewById(R.id.loto_Row);
	}
}

/*
 * Inflates the lottery_tn_row_4 layout into this LinearLayout and exposes a price label, four
 * price value labels and the loto row container as public fields. It uses the same id names as the
 * two- and three-value price row views and differs from them only in the layout and the number of
 * value fields.
 */
package sysalin.lottery.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import sysalin.lottery.R;

public class PriceRowFourView extends LinearLayout {
	public TextView priceLabelView;
	public TextView priceValue1View;
	public TextView priceValue2View;
	public TextView priceValue3View;
	public TextView priceValue4View;
	public LinearLayout lotoRow;

	public PriceRowFourView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.lottery_tn_row_4, this, true);

        // Each lookup resolves against the children just inflated, and fields for ids missing from
        // lottery_tn_row_4 stay null.
        priceLabelView = (TextView)findViewById(R.id.lblprice_lable);
        priceValue1View = (TextView)findViewById(R.id.lblprice_value1);
        priceValue2View = (TextView)findViewById(R.id.lblprice_value2);
        priceValue3View = (TextView)findViewById(R.id.lblprice_value3);
        priceValue4View = (TextView)findViewById(R.id.lblprice_value4);
        lotoRow = (LinearLayout)findViewById(R.id.loto_Row);
	} 

}

/*
 * Renders each ResultHolder as a row of two, three or four prize cells, and the size of
 * holder.entries picks the row view class. Text size comes from the saved "text_size" preference;
 * when that is 0, it comes from the width each cell would get out of availableWidth. Rows whose
 * position is 1 are drawn bold and red at a slightly larger size, and the parity of the holder's
 * state picks the row background. A fresh row view is built on every call, so convertView is never
 * reused.
 */
package sysalin.lottery.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import sysalin.common.PrefsHelper;
import sysalin.lottery.R;
import sysalin.lottery.objects.ResultHolder;
import sysalin.lottery.views.PriceRowFourView;
import sysalin.lottery.views.PriceRowThreeView;
import sysalin.lottery.views.PriceRowTwoView;

import java.util.ArrayList;

public class ColumnResultAdapter extends ArrayAdapter {
	Context context;
	int resource;
	ArrayList items;
	Typeface regularTypeface;
	Typeface boldTypeface;
	/**
	 * Width shared by the cells of one row; 50 is taken off it before it is divided by the cell
	 * count.
	 */
	int availableWidth;

	public ColumnResultAdapter(Context context, int textViewResourceId,
			ArrayList objects, Typeface regularTypeface, Typeface boldTypeface, int availableWidth) {
		super(context, textViewResourceId, objects);
		this.context = context;
		this.resource = textViewResourceId;
		this.items = objects;
		this.regularTypeface = regularTypeface;
		this.boldTypeface = boldTypeface;
		this.availableWidth = availableWidth;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The item is cast straight to ResultHolder, and its entries count drives both the view
		// class and the width split below.
		ResultHolder holder = (ResultHolder) items.get(position);
		LinearLayout rowView = null;
		int cellCount = holder.entries.size();
		// Any count other than 2, 3 or 4 also gets the two-cell view, but the filling branches
		// below only handle counts of exactly 2, 3 and 4.
		switch (cellCount) {
		case 4:
			rowView = new PriceRowFourView(getContext());
			break;
		case 3:
			rowView = new PriceRowThreeView(getContext());
			break;
		case 2:
			rowView = new PriceRowTwoView(getContext());
			break;
		default:
			rowView = new PriceRowTwoView(getContext());
		}

		if (holder != null) {

			
			int spareValue = availableWidth - 50;
			// Math.max avoids dividing by zero when entries is empty. Example: availableWidth 350
			// with three cells gives (350 - 50) / 3 = 100 per cell.
			int cellLength = spareValue / Math.max(cellCount, 1);
			int ntext;	
			int btext;
			
			// the cell width picks the default text size when none is saved
			ntext = PrefsHelper.readInt(context, "text_size", 0);			
			// With no saved size, cellLength picks a band: under 50 gives 13, under 80 gives 15,
			// under 100 gives 17, and 100 or more gives 19, with 20 for highlighted cells. The
			// 100-per-cell example lands in the last band.
			if (ntext == 0) {
				if (cellLength < 50) { 
					ntext = 13;
					btext = 13;
				} else if (cellLength < 80) { 
					ntext = 15; 
					btext = 15;
				} else if (cellLength < 100 ){
					ntext = 17;
					btext = 17;
				} else { 
					ntext = 19; 
					btext = 20;
				}
			} else { // user set setting
				// Here highlighted cells are two above the saved size, so a saved 16 gives 18.
				btext = ntext + 2;
			}
			
			// Placeholder for the branches below; each swaps it for the view's own lotoRow, so the
			// background colour lands on the row that is shown.
			LinearLayout row = new LinearLayout (context);
			if (cellCount == 2) {
				row = ((PriceRowTwoView) rowView).lotoRow;
				TextView priceLabelView = ((PriceRowTwoView) rowView).priceLabelView;
				TextView priceValue1View = ((PriceRowTwoView) rowView).priceValue1View;
				TextView priceValue2View = ((PriceRowTwoView) rowView).priceValue2View;

				priceLabelView.setText(holder.text);
				// Each entry gets a leading space and every hyphen becomes a line break, so an
				// entry like 12-34 shows as two stacked numbers.
				priceValue1View.setText((" " + (String) holder.entries.get(0)).replace("-", "\n"));
				priceValue2View.setText((" " + (String) holder.entries.get(1)).replace("-", "\n"));

				// A position of 1 marks the row to highlight: its values become bold, red and
				// sized btext. Other rows only get ntext and keep the view's default style and
				// colour.
				if (holder.position == 1) {
					priceValue1View.setTypeface(null, Typeface.BOLD);
					priceValue1View.setTextColor(Color.RED);
					priceValue1View.setTextSize(btext);
					
					priceValue2View.setTypeface(null, Typeface.BOLD);
					priceValue2View.setTextColor(Color.RED);
					priceValue2View.setTextSize(btext);
				} else {
					priceValue1View.setTextSize(ntext);
					priceValue2View.setTextSize(ntext);								
				}
			} else if (cellCount == 3) {
				// Same filling as the two-cell branch, with a third value read from entries index
				// 2.
				row = ((PriceRowThreeView) rowView).lotoRow;
				TextView priceLabelView = ((PriceRowThreeView) rowView).priceLabelView;
				TextView priceValue1View = ((PriceRowThreeView) rowView).priceValue1View;
				TextView priceValue2View = ((PriceRowThreeView) rowView).priceValue2View;
				TextView priceValue3View = ((PriceRowThreeView) rowView).priceValue3View;

				priceLabelView.setText(holder.text);
				priceValue1View.setText((" " + (String) holder.entries.get(0)).replace("-", "\n"));
				priceValue2View.setText((" " + (String) holder.entries.get(1)).replace("-", "\n"));
				priceValue3View.setText((" " + (String) holder.entries.get(2)).replace("-", "\n"));

				if (holder.position == 1) {
					priceValue1View.setTypeface(null, Typeface.BOLD);
					priceValue1View.setTextColor(Color.RED);
					priceValue1View.setTextSize(btext);
					
					priceValue2View.setTypeface(null, Typeface.BOLD);
					priceValue2View.setTextColor(Color.RED);
					priceValue2View.setTextSize(btext);
					
					priceValue3View.setTypeface(null, Typeface.BOLD);
					priceValue3View.setTextColor(Color.RED);
					priceValue3View.setTextSize(btext);
				} else {
					priceValue1View.setTextSize(ntext);
					priceValue2View.setTextSize(ntext);
					priceValue3View.setTextSize(ntext);
				}
			} else if (cellCount == 4) {
				// Same filling again, with a fourth value read from entries index 3.
				row = ((PriceRowFourView) rowView).lotoRow;
				TextView priceLabelView = ((PriceRowFourView) rowView).priceLabelView;
				TextView priceValue1View = ((PriceRowFourView) rowView).priceValue1View;
				TextView priceValue2View = ((PriceRowFourView) rowView).priceValue2View;
				TextView priceValue3View = ((PriceRowFourView) rowView).priceValue3View;
				TextView priceValue4View = ((PriceRowFourView) rowView).priceValue4View;

				priceLabelView.setText(holder.text);
				priceValue1View.setText((" " + (String) holder.entries.get(0)).replace("-", "\n"));
				priceValue2View.setText((" " + (String) holder.entries.get(1)).replace("-", "\n"));
				priceValue3View.setText((" " + (String) holder.entries.get(2)).replace("-", "\n"));
				priceValue4View.setText((" " + (String) holder.entries.get(3)).replace("-", "\n"));

				if (holder.position == 1) {
					priceValue1View.setTypeface(null, Typeface.BOLD);
					priceValue1View.setTextColor(Color.RED);
					priceValue1View.setTextSize(btext);
					
					priceValue2View.setTypeface(null, Typeface.BOLD);
					priceValue2View.setTextColor(Color.RED);
					priceValue2View.setTextSize(btext);
					
					priceValue3View.setTypeface(null, Typeface.BOLD);
					priceValue3View.setTextColor(Color.RED);
					priceValue3View.setTextSize(btext);
					
					priceValue4View.setTypeface(null, Typeface.BOLD);
					priceValue4View.setTextColor(Color.RED);
					priceValue4View.setTextSize(btext);
				} else {
					priceValue1View.setTextSize(ntext);
					priceValue2View.setTextSize(ntext);
					priceValue3View.setTextSize(ntext);
					priceValue4View.setTextSize(ntext);
				}
			}
			
			// Even state values get the prize colour and odd ones white, so the parity of state,
			// not the list position, drives the banding.
			if ((holder.state % 2 == 0)) {
				row.setBackgroundColor(context.getResources().getColor(
						R.color.prize_color));
			} else {
				row.setBackgroundColor(context.getResources().getColor(
						R.color.white));
			}				
			
		}

		return rowView;
	}
}

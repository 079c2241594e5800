/*
 * Inflates one report row and exposes its widgets as public fields: a row container and four
 * parallel sets of ten, with a column layout, a rank icon, a loto label and a selection-counter
 * label for each index from 0 to 9. The number in each field name matches the number in its
 * resource id, and that naming is the only link the code makes between a column and its icon and
 * labels. No array or list holds them, so code that walks the columns must name each field.
 */
package sysalin.lottery.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import sysalin.lottery.R;

public class LotoReportRowView extends LinearLayout {
	public LinearLayout rowLayout;
	/**
	 * Column containers 0 to 9, bound to the ids col0 through col9.
	 */
	public RelativeLayout col0Layout;
	public RelativeLayout col1Layout;
	public RelativeLayout col2Layout;
	public RelativeLayout col3Layout;
	public RelativeLayout col4Layout;
	public RelativeLayout col5Layout;
	public RelativeLayout col6Layout;
	public RelativeLayout col7Layout;
	public RelativeLayout col8Layout;
	public RelativeLayout col9Layout;
	/**
	 * Rank icons 0 to 9, bound to imgRankIcon0 through imgRankIcon9.
	 */
	public ImageView rankIcon0;
	public ImageView rankIcon1;
	public ImageView rankIcon2;
	public ImageView rankIcon3;
	public ImageView rankIcon4;
	public ImageView rankIcon5;
	public ImageView rankIcon6;
	public ImageView rankIcon7;
	public ImageView rankIcon8;
	public ImageView rankIcon9;
	/**
	 * Loto labels 0 to 9, bound to lblLoto0 through lblLoto9.
	 */
	public TextView loto0View;
	public TextView loto1View;
	public TextView loto2View;
	public TextView loto3View;
	public TextView loto4View;
	public TextView loto5View;
	public TextView loto6View;
	public TextView loto7View;
	public TextView loto8View;
	public TextView loto9View;
	/**
	 * Selection-counter labels 0 to 9, bound to lblSelectionCounter0 through lblSelectionCounter9.
	 */
	public TextView selectionCounter0View;
	public TextView selectionCounter1View;
	public TextView selectionCounter2View;
	public TextView selectionCounter3View;
	public TextView selectionCounter4View;
	public TextView selectionCounter5View;
	public TextView selectionCounter6View;
	public TextView selectionCounter7View;
	public TextView selectionCounter8View;
	public TextView selectionCounter9View;

	public LotoReportRowView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true puts the inflated children under this view, which is what lets the
        // lookups below run on this.
        inflater.inflate(R.layout.account_customerlotoreportrow_customview, this, true);
        
        rowLayout = (LinearLayout)findViewById(R.id.layoutRow);
        
        // Each column is cast to RelativeLayout, so an id declared in the layout with another view
        // type throws ClassCastException here; a missing id leaves the field null.
        col0Layout = (RelativeLayout)findViewById(R.id.col0);
        col1Layout = (RelativeLayout)findViewById(R.id.col1);
		col2Layout = (RelativeLayout)findViewById(R.id.col2);
		col3Layout = (RelativeLayout)findViewById(R.id.col3);
		col4Layout = (RelativeLayout)findViewById(R.id.col4);
		col5Layout = (RelativeLayout)findViewById(R.id.col5);
		col6Layout = (RelativeLayout)findViewById(R.id.col6);
		col7Layout = (RelativeLayout)findViewById(R.id.col7);
		col8Layout = (RelativeLayout)findViewById(R.id.col8);
		col9Layout = (RelativeLayout)findViewById(R.id.col9);

		rankIcon0 = (ImageView)findViewById(R.id.imgRankIcon0);
		rankIcon1 = (ImageView)findViewById(R.id.imgRankIcon1);
		rankIcon2 = (ImageView)findViewById(R.id.imgRankIcon2);
		rankIcon3 = (ImageView)findViewById(R.id.imgRankIcon3);
		rankIcon4 = (ImageView)findViewById(R.id.imgRankIcon4);
		rankIcon5 = (ImageView)findViewById(R.id.imgRankIcon5);
		rankIcon6 = (ImageView)findViewById(R.id.imgRankIcon6);
		rankIcon7 = (ImageView)findViewById(R.id.imgRankIcon7);
		rankIcon8 = (ImageView)findViewById(R.id.imgRankIcon8);
		rankIcon9 = (ImageView)findViewById(R.id.imgRankIcon9);

		// Adding an index means adding a field, an id in the layout and a line in each of these
		// four blocks together, or the sets stop lining up.
		loto0View = (TextView)findViewById(R.id.lblLoto0);
		loto1View = (TextView)findViewById(R.id.lblLoto1);
		loto2View = (TextView)findViewById(R.id.lblLoto2);
		loto3View = (TextView)findViewById(R.id.lblLoto3);
		loto4View = (TextView)findViewById(R.id.lblLoto4);
		loto5View = (TextView)findViewById(R.id.lblLoto5);
		loto6View = (TextView)findViewById(R.id.lblLoto6);
		loto7View = (TextView)findViewById(R.id.lblLoto7);
		loto8View = (TextView)findViewById(R.id.lblLoto8);
		loto9View = (TextView)findViewById(R.id.lblLoto9);

		selectionCounter0View = (TextView)findViewById(R.id.lblSelectionCounter0);
		selectionCounter1View = (TextView)findViewById(R.id.lblSelectionCounter1);
		selectionCounter2View = (TextView)findViewById(R.id.lblSelectionCounter2);
		selectionCounter3View = (TextView)findViewById(R.id.lblSelectionCounter3);
		selectionCounter4View = (TextView)findViewById(R.id.lblSelectionCounter4);
		selectionCounter5View = (TextView)findViewById(R.id.lblSelectionCounter5);
		selectionCounter6View = (TextView)findViewById(R.id.lblSelectionCounter6);
		selectionCounter7View = (TextView)findViewById(R.id.lblSelectionCounter7);
		selectionCounter8View = (TextView)findViewById(R.id.lblSelectionCounter8);
		selectionCounter9View = (TextView)findViewById(R.id.lblSelectionCounter9);
	}
}

/*
 * Lays out one report row per ChoiceLotoList as ten equal-width cells, each showing a two-digit
 * loto number, its win total and a rank icon, on alternating row backgrounds. The row width
 * arrives through the constructor and is split evenly on each getView call that has data, so a
 * recycled LotoReportRowView is re-sized every time it is bound. Each row's getChoiceLotos list is
 * read at fixed indexes 0 to 9, tying one list entry to one cell.
 */
package sysalin.lottery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import sysalin.lottery.R;
import sysalin.lottery.account.objects.ChoiceLoto;
import sysalin.lottery.account.objects.ChoiceLotoList;
import sysalin.lottery.views.LotoReportRowView;

import java.util.ArrayList;

public class ResultGridAdapter extends ArrayAdapter {
	Context context;
	int layoutId;
	ArrayList items;
    /**
     * Total width in pixels available to the ten cells; getView divides it by ten for each cell.
     */
    int columnWidth;

	/**
	 * columnWidth is stored as given and treated as the full row width; a value below 10 makes
	 * every cell 0 wide through integer division.
	 */
	public ResultGridAdapter(Context context, int layoutId, ArrayList items, int columnWidth) {
		super(context, layoutId, items);
		this.context = context;
		this.layoutId = layoutId;
		this.items = items;
        this.columnWidth = columnWidth;
	}

	/**
	 * Reuses convertView when the list offers one, else builds a LotoReportRowView; it then sizes
	 * the ten cells, binds each cell to its entry and colors the row.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row;
		if (convertView == null) {
			row = new LotoReportRowView(getContext());
		} else {
			row = convertView;
		}

		// Each element must be a ChoiceLotoList, or the cast fails.
		ChoiceLotoList data = (ChoiceLotoList) items.get(position);

		if (data != null) {
            // One cast to the row view type serves every cell update below.
            LotoReportRowView viewHolder = ((LotoReportRowView) row);
            // ten equal columns share the given width
            viewHolder.col0Layout.getLayoutParams().width = columnWidth / 10;
            // Changing the LayoutParams width in place does not re-measure the view by itself;
            // requestLayout after each assignment makes the new width apply. Integer division
            // drops the remainder: a width of 725 gives 72 per cell, using 720 and leaving 5
            // pixels unassigned.
            viewHolder.col0Layout.requestLayout();
            viewHolder.col1Layout.getLayoutParams().width = columnWidth / 10;
            viewHolder.col1Layout.requestLayout();
            viewHolder.col2Layout.getLayoutParams().width = columnWidth / 10;
            viewHolder.col2Layout.requestLayout();
            viewHolder.col3Layout.getLayoutParams().width = columnWidth / 10;
            viewHolder.col3Layout.requestLayout();
            viewHolder.col4Layout.getLayoutParams().width = columnWidth / 10;
            viewHolder.col4Layout.requestLayout();
            viewHolder.col5Layout.getLayoutParams().width = columnWidth / 10;
            viewHolder.col5Layout.requestLayout();
            viewHolder.col6Layout.getLayoutParams().width = columnWidth / 10;
            viewHolder.col6Layout.requestLayout();
            viewHolder.col7Layout.getLayoutParams().width = columnWidth / 10;
            viewHolder.col7Layout.requestLayout();
            viewHolder.col8Layout.getLayoutParams().width = columnWidth / 10;
            viewHolder.col8Layout.requestLayout();
            viewHolder.col9Layout.getLayoutParams().width = columnWidth / 10;
            viewHolder.col9Layout.requestLayout();

			// Numbers below 10 get a leading zero so every cell shows two digits: 7 becomes 07,
			// while 42 stays 42.
			viewHolder.loto0View.setText(((ChoiceLoto) data.getChoiceLotos().get(0)).getLotoNumber() < 10 ? "0" + ((ChoiceLoto) data.getChoiceLotos().get(0)).getLotoNumber() :
                    String.valueOf(((ChoiceLoto) data.getChoiceLotos().get(0)).getLotoNumber()));
			// The win total goes through String.valueOf so setText receives text rather than an
			// int, which it would treat as a string resource id.
			viewHolder.selectionCounter0View.setText(String.valueOf(((ChoiceLoto) data.getChoiceLotos().get(0)).getWinTotal()));
			// The entry supplies its own drawable resource id for the rank icon.
			viewHolder.rankIcon0.setImageResource(((ChoiceLoto) data.getChoiceLotos().get(0)).getIconResId());

            // Cells 1 to 9 repeat the same three steps at list indexes 1 to 9, so the list must
            // hold at least ten entries or get throws IndexOutOfBoundsException; entries past
            // index 9 are not shown.
            viewHolder.loto1View.setText(((ChoiceLoto) data.getChoiceLotos().get(1)).getLotoNumber() < 10 ? "0" + ((ChoiceLoto) data.getChoiceLotos().get(1)).getLotoNumber() :
                    String.valueOf(((ChoiceLoto) data.getChoiceLotos().get(1)).getLotoNumber()));
			viewHolder.selectionCounter1View.setText(String.valueOf(((ChoiceLoto) data.getChoiceLotos().get(1)).getWinTotal()));
			viewHolder.rankIcon1.setImageResource(((ChoiceLoto) data.getChoiceLotos().get(1)).getIconResId());

            viewHolder.loto2View.setText(((ChoiceLoto) data.getChoiceLotos().get(2)).getLotoNumber() < 10 ? "0" + ((ChoiceLoto) data.getChoiceLotos().get(2)).getLotoNumber() :
                    String.valueOf(((ChoiceLoto) data.getChoiceLotos().get(2)).getLotoNumber()));
			viewHolder.selectionCounter2View.setText(String.valueOf(((ChoiceLoto) data.getChoiceLotos().get(2)).getWinTotal()));
			viewHolder.rankIcon2.setImageResource(((ChoiceLoto) data.getChoiceLotos().get(2)).getIconResId());

            viewHolder.loto3View.setText(((ChoiceLoto) data.getChoiceLotos().get(3)).getLotoNumber() < 10 ? "0" + ((ChoiceLoto) data.getChoiceLotos().get(3)).getLotoNumber() :
                    String.valueOf(((ChoiceLoto) data.getChoiceLotos().get(3)).getLotoNumber()));
			viewHolder.selectionCounter3View.setText(String.valueOf(((ChoiceLoto) data.getChoiceLotos().get(3)).getWinTotal()));
			viewHolder.rankIcon3.setImageResource(((ChoiceLoto) data.getChoiceLotos().get(3)).getIconResId());

            viewHolder.loto4View.setText(((ChoiceLoto) data.getChoiceLotos().get(4)).getLotoNumber() < 10 ? "0" + ((ChoiceLoto) data.getChoiceLotos().get(4)).getLotoNumber() :
                    String.valueOf(((ChoiceLoto) data.getChoiceLotos().get(4)).getLotoNumber()));
			viewHolder.selectionCounter4View.setText(String.valueOf(((ChoiceLoto) data.getChoiceLotos().get(4)).getWinTotal()));
			viewHolder.rankIcon4.setImageResource(((ChoiceLoto) data.getChoiceLotos().get(4)).getIconResId());

            viewHolder.loto5View.setText(((ChoiceLoto) data.getChoiceLotos().get(5)).getLotoNumber() < 10 ? "0" + ((ChoiceLoto) data.getChoiceLotos().get(5)).getLotoNumber() :
                    String.valueOf(((ChoiceLoto) data.getChoiceLotos().get(5)).getLotoNumber()));
			viewHolder.selectionCounter5View.setText(String.valueOf(((ChoiceLoto) data.getChoiceLotos().get(5)).getWinTotal()));
			viewHolder.rankIcon5.setImageResource(((ChoiceLoto) data.getChoiceLotos().get(5)).getIconResId());

            viewHolder.loto6View.setText(((ChoiceLoto) data.getChoiceLotos().get(6)).getLotoNumber() < 10 ? "0" + ((ChoiceLoto) data.getChoiceLotos().get(6)).getLotoNumber() :
                    String.valueOf(((ChoiceLoto) data.getChoiceLotos().get(6)).getLotoNumber()));
			viewHolder.selectionCounter6View.setText(String.valueOf(((ChoiceLoto) data.getChoiceLotos().get(6)).getWinTotal()));
			viewHolder.rankIcon6.setImageResource(((ChoiceLoto) data.getChoiceLotos().get(6)).getIconResId());

            viewHolder.loto7View.setText(((ChoiceLoto) data.getChoiceLotos().get(7)).getLotoNumber() < 10 ? "0" + ((ChoiceLoto) data.getChoiceLotos().get(7)).getLotoNumber() :
                    String.valueOf(((ChoiceLoto) data.getChoiceLotos().get(7)).getLotoNumber()));
			viewHolder.selectionCounter7View.setText(String.valueOf(((ChoiceLoto) data.getChoiceLotos().get(7)).getWinTotal()));
			viewHolder.rankIcon7.setImageResource(((ChoiceLoto) data.getChoiceLotos().get(7)).getIconResId());

            viewHolder.loto8View.setText(((ChoiceLoto) data.getChoiceLotos().get(8)).getLotoNumber() < 10 ? "0" + ((ChoiceLoto) data.getChoiceLotos().get(8)).getLotoNumber() :
                    String.valueOf(((ChoiceLoto) data.getChoiceLotos().get(8)).getLotoNumber()));
			viewHolder.selectionCounter8View.setText(String.valueOf(((ChoiceLoto) data.getChoiceLotos().get(8)).getWinTotal()));
			viewHolder.rankIcon8.setImageResource(((ChoiceLoto) data.getChoiceLotos().get(8)).getIconResId());

            viewHolder.loto9View.setText(((ChoiceLoto) data.getChoiceLotos().get(9)).getLotoNumber() < 10 ? "0" + ((ChoiceLoto) data.getChoiceLotos().get(9)).getLotoNumber() :
                    String.valueOf(((ChoiceLoto) data.getChoiceLotos().get(9)).getLotoNumber()));
			viewHolder.selectionCounter9View.setText(String.valueOf(((ChoiceLoto) data.getChoiceLotos().get(9)).getWinTotal()));
			viewHolder.rankIcon9.setImageResource(((ChoiceLoto) data.getChoiceLotos().get(9)).getIconResId());
		}

		// The row color is set outside the null check, so even an unbound row gets it; odd
		// positions such as 1 and 3 use the yellow color and even ones white.
		if ((position % 2) > 0) {
			((LotoReportRowView) row).rowLayout.setBackgroundColor(context.getResources().getColor(
					R.color.color_account_yalow_row));
		} else {
			((LotoReportRowView) row).rowLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
		}

		// The view returned here may come back later as convertView for another position.
		return row;
	}
}

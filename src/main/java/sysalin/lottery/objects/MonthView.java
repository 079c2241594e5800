/*
 * Builds its own header (previous arrow, month title, next arrow) and a ViewSwitcher with two
 * TableLayouts, so one month can slide out while the other slides in. calendar holds the month
 * shown and selectedDate the highlighted day. fillDays draws calendar into a table, and showDate
 * retitles the header and switches to the table that is not showing. The constructor fills that
 * hidden table first and then calls showDate.
 */
package sysalin.lottery.objects;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import sysalin.lottery.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Month calendar. The arrows roll the month and slide between two day tables; tapping a day opens
 * that day's results (DayClickListener).
 */
public class MonthView extends LinearLayout {
	Calendar calendar = Calendar.getInstance();
	Calendar selectedDate = Calendar.getInstance();
	TextView selectedDayView;
	public DateSelectListener dateSelectListener;
	boolean forward;
	ViewSwitcher flipper;
	private TextView title;

	public MonthView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LinearLayout header = new LinearLayout(context);
		header.setGravity(Gravity.CENTER_VERTICAL);
		title = new TextView(context);
		title.setGravity(Gravity.CENTER);
		title.setTextColor(Color.BLACK);
		header.addView(navButton("last_month", android.R.drawable.ic_media_previous));
		header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		header.addView(navButton("next_month", android.R.drawable.ic_media_next));
		addView(header);
		flipper = new ViewSwitcher(context);
		flipper.addView(new TableLayout(context));
		flipper.addView(new TableLayout(context));
		addView(flipper);
		fillDays(this, (TableLayout) flipper.getNextView());
		showDate(calendar.getTime());
	}

	private ImageButton navButton(String tag, int icon) {
		ImageButton button = new ImageButton(getContext());
		// Each arrow gets its own MonthNavListener; only the tag set here tells the two buttons
		// apart.
		button.setTag(tag);
		button.setImageResource(icon);
		button.setOnClickListener(new MonthNavListener(this));
		return button;
	}

	/**
	 * Fills the table with the month of calendar, weeks starting on Monday. The cell of selectedDate
	 * becomes selectedDayView.
	 */
	static void fillDays(MonthView monthView, TableLayout table) {
		table.removeAllViews();
		table.setStretchAllColumns(true);
		TableRow row = new TableRow(table.getContext());
		for (String name : new String[] { "T2", "T3", "T4", "T5", "T6", "T7", "CN" })
			row.addView(cell(table, name));
		Calendar day = (Calendar) monthView.calendar.clone();
		day.set(Calendar.DAY_OF_MONTH, 1);
		// Turns DAY_OF_WEEK (Sunday 1 to Saturday 7) into the Monday-first column of day 1. A
		// month starting on Monday (2) gets (2+5)%7 = 0 blanks; one starting on Sunday (1) gets
		// (1+5)%7 = 6.
		int blanks = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7;
		for (int i = -blanks; i < day.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
			// A row closes every seven cells. The first pass, at i = -blanks, adds the
			// weekday-name row; with 3 blanks, rows close at i = -3, 4, 11, 18 and 25.
			if ((i + blanks) % 7 == 0) {
				table.addView(row);
				row = new TableRow(table.getContext());
			}
			TextView cell = cell(table, i < 0 ? "" : String.valueOf(i + 1));
			if (i >= 0) {
				day.set(Calendar.DAY_OF_MONTH, i + 1);
				boolean selected = day.get(Calendar.YEAR) == monthView.selectedDate.get(Calendar.YEAR)
						&& day.get(Calendar.DAY_OF_YEAR) == monthView.selectedDate.get(Calendar.DAY_OF_YEAR);
				cell.setBackgroundResource(selected ? R.drawable.background_day_selected : R.drawable.background_normal_days);
				cell.setPadding(0, 8, 0, 8);
				cell.setOnClickListener(new DayClickListener(monthView));
				// If selectedDate falls outside this month, no cell matches and selectedDayView
				// keeps whatever it held before.
				if (selected)
					monthView.selectedDayView = cell;
			}
			row.addView(cell);
		}
		table.addView(row);
	}

	private static TextView cell(TableLayout table, String text) {
		TextView cell = new TextView(table.getContext());
		cell.setText(text);
		cell.setGravity(Gravity.CENTER);
		cell.setTextColor(Color.BLACK);
		return cell;
	}

	void showDate(Date date) {
		// The quoted word is printed as is and the month is not zero-padded, so month 3 shows as
		// 3, not 03.
		title.setText(new SimpleDateFormat("'Tháng' M/yyyy").format(date));
		flipper.setInAnimation(getContext(), forward ? R.anim.view_transition_in_left : R.anim.view_transition_in_right);
		flipper.setOutAnimation(getContext(), forward ? R.anim.view_transition_out_left : R.anim.view_transition_out_right);
		// getNextView is the child not on screen, so this always switches to the table that was
		// just filled.
		flipper.setDisplayedChild(flipper.indexOfChild(flipper.getNextView()));
	}
}

/*
 * Handles a tap on a day cell of a MonthView. It highlights the tapped cell, resets the previously
 * selected one, and puts the tapped day into the view's selected date. It then opens
 * LotteryByRegion with that date as text in two orders, and notifies the date listener if one is
 * set.
 */
package sysalin.lottery.objects;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import sysalin.lottery.LotteryByRegion;
import sysalin.lottery.R;

import java.util.Calendar;
import java.util.Date;

class DayClickListener implements View.OnClickListener
{
	final MonthView monthView;

	DayClickListener(MonthView monthView) {
		this.monthView = monthView;
	}

	@Override
	public void onClick(View v)
	{
		v.setBackgroundResource(R.drawable.background_day_selected);
		// Padding is set again after the background change, since a new background drawable can
		// replace it.
		v.setPadding(0, 8, 0, 8);
		if (monthView.selectedDayView != null) {
			try {
				monthView.selectedDayView.setBackgroundResource(R.drawable.background_normal_days);
			} catch (Exception ex) {
				monthView.selectedDayView.setBackgroundResource(R.drawable.background_normal_days);
			}
			monthView.selectedDayView.setPadding(0, 8, 0, 8);
		}
		// The cell text must be a plain integer, or parseInt throws NumberFormatException.
		int day = Integer.parseInt( ((TextView) v).getText().toString());
		// Month and year come from the displayed month in monthView.calendar.
		monthView.selectedDate.set(Calendar.MONTH, monthView.calendar.get(Calendar.MONTH));
		monthView.selectedDate.set(Calendar.YEAR, monthView.calendar.get(Calendar.YEAR));
		monthView.selectedDate.set(Calendar.DAY_OF_MONTH, day);
		// change selected day view
		monthView.selectedDayView = (TextView) v;
		Date d = monthView.selectedDate.getTime();
		String date = String.valueOf(d.getMonth()+1) + "-" +String.valueOf(d.getDate());
		String year = String.valueOf(d.getYear());
		// Date.getYear counts from 1900, so 2023 gives 123 and becomes "2023", while 99 becomes
		// "1999".
		if (year.length() == 3) {
			year = "20" + year.substring(1, 3);
		} else {
			year = "19" + year;
		}
		String month = String.valueOf(d.getMonth()+1);
		String day2 = String.valueOf(d.getDate());
		// Neither part is zero-padded, so date1 is "3-7-2023" and date2 is "7-3-2023".
		String date1 = month + "-" +day2+"-"+ year;
		String date2 = day2 + "-" +month+"-"+ year;
		Intent i = new Intent(monthView.getContext(),LotteryByRegion.class)
		.putExtra("Date", date1)
		.putExtra("state", 1)
		.putExtra("groupid", "")
		.putExtra("datetime1", date2);
		monthView.getContext().startActivity(i);
		if (monthView.dateSelectListener != null) {
			monthView.dateSelectListener.onDateSelected(monthView.selectedDate);
		}
	}
}

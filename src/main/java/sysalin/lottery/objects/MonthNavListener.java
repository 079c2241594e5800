/*
 * Moves a MonthView one month back or forward when a navigation button is tapped, then fills the
 * flipper's next page with the new month's days and shows it.
 */
package sysalin.lottery.objects;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TableLayout;

import java.util.Calendar;

class MonthNavListener implements View.OnClickListener
{
	final MonthView monthView;

	MonthNavListener(MonthView monthView) {
		this.monthView = monthView;
	}

	@Override
	public void onClick(View v)
	{
		// figure out which button was pressed
		ImageButton btn = (ImageButton) v;
		// need to update the calendar object
		// just roll it one month up or down as appropriate
		if (btn.getTag().equals("last_month")) {
			// Calendar.add rolls the year too, so stepping back from January gives December of the
			// previous year.
			monthView.calendar.add(Calendar.MONTH, -1);	
			monthView.forward = false;
		} else {
			monthView.calendar.add(Calendar.MONTH, 1);
			monthView.forward = true;
		}
		// The calendar is moved before the table is filled, so the table shows the new month;
		// showDate runs last.
		TableLayout table = (TableLayout) monthView.flipper.getNextView();
		// fill the table with dates
		MonthView.fillDays(monthView, table);
		monthView.showDate(monthView.calendar.getTime());
	}
}

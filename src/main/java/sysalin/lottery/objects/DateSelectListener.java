package sysalin.lottery.objects;

import java.util.Calendar;

/**
 * Listener for the date select event.
 */
public interface DateSelectListener
{
	/**
	 * Called when a date has been selected. specifies the selected date.
	 * 
	 * @param date the selected date
	 */
	public void onDateSelected(Calendar date);
}

/*
 * Tab activity with two tabs: today's results shown by lottery_today, and the previous day's shown
 * by LotteryByRegion with that date passed as extras. addTab builds each tab's intent, inflates a
 * custom indicator with a title and icon, and adds the spec to the TabHost.
 */
package sysalin.lottery;

import android.view.Window;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.Calendar;

public class lottery_today_tab extends TabActivity
{
	/**
	 * The previous day's date, zero until the first non-today tab fills it; month keeps Calendar's
	 * zero-based value.
	 */
	private int year = 0;
	private int month = 0;
	private int day = 0;

	private void addTabs()
	{
		addTab("XS Hôm nay", R.drawable.tab_home, lottery_today.class, "today");
		addTab("XS Hôm qua", R.drawable.tab_home, lottery_today.class, "yesterday");
	}

	/**
	 * Any tag other than "today" gets the previous-day intent; labelId is both the shown title and
	 * part of the tab tag.
	 */
	private void addTab(String labelId, int drawableId, Class<?> cls, String tag)
	{
		TabHost tabHost = getTabHost();

		Intent intent;
		if (tag.equals("today")) {
			intent = new Intent(this, cls);
		} else {
			// Calendar.add rolls across month and year boundaries, so March 1 becomes the last day
			// of February.
			Calendar c = Calendar.getInstance();
			c.add(Calendar.DATE, -1);

			// Filled only while all three are zero, so later calls reuse the stored date instead
			// of recomputing it.
			if ((this.day == 0) && (month == 0) && (year == 0)) {
				this.day = c.get(Calendar.DATE);
				month = c.get(Calendar.MONTH);
				year = c.get(Calendar.YEAR);
			}

			// Previous day as M-d-yyyy and d-M-yyyy
			String date = new StringBuilder(String.valueOf(month + 1)).append("-").append(this.day).append("-").append(year).toString();
			// The zero-based month needs + 1. With day 14 and month index 2, date starts "3-14-"
			// and this starts "14-3-", each followed by the year.
			String datetime1 = new StringBuilder(String.valueOf(this.day)).append("-").append(month + 1).append("-").append(year).toString();

			// Passes both date orders plus a state of 1 and an empty groupid to LotteryByRegion.
			intent = new Intent(this, LotteryByRegion.class).putExtra("Date", date).putExtra("state", 1).putExtra("groupid", "").putExtra("datetime1", datetime1);
		}

		TabHost.TabSpec spec = tabHost.newTabSpec("tab" + labelId);

		View tabIndicator = LayoutInflater.from(this).inflate(R.layout.tab_indicator, getTabWidget(), false);

		TextView title = (TextView)tabIndicator.findViewById(R.id.title);
		title.setText(labelId);

		ImageView icon = (ImageView)tabIndicator.findViewById(R.id.icon);
		icon.setImageResource(drawableId);

		spec.setIndicator(tabIndicator);
		spec.setContent(intent);

		tabHost.addTab(spec);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tab_main);

		addTabs();
	}
}

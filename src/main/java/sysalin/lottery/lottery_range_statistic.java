/*
 * Sets up a range-statistics screen with a province spinner, from and to date fields, a number
 * field and a result table, and starts a background load as soon as it is created. onCreate reads
 * the loop count and the database instance, then initViews binds the views and presets the dates
 * to one month ago through today, in both a display form and a query form. initViews also wires
 * the listeners and launches RangeStatisticLoadTask. The click, date-set and spinner listeners
 * receive this activity and can use its package-private fields. loadData starts
 * StatisticSearchTask when a network is available, and onCreateDialog builds the start-date picker
 * under id 0 and the end-date picker under id 1.
 */
package sysalin.lottery;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import sysalin.common.NetworkUtils;
import sysalin.lottery.db.LotteryDatabase;
import sysalin.lottery.objects.model.LotteryListing;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class lottery_range_statistic extends Activity {

	private Button searchButton;

	EditText dateFromInput;

	EditText dateToInput;

	EditText rangeNumberInput;

	TableLayout resultTable;

	/**
	 * Query form of the start date is month-day-year without zero padding, while the text field
	 * shows day/month/year.
	 */
	String fromDateQuery;

	String toDateQuery;

	int lastSelection = 0;

	ArrayList<LotteryListing> resultRows = new ArrayList<>();

	LotteryDatabase database;

	/**
	 * Seed values for the two date pickers; onCreateDialog reads them each time it builds a
	 * dialog, id 0 using the start trio and id 1 the end trio.
	 */
	int startYear = 0, startMonth = 0, startDay = 0, endYear = 0,
			endMonth = 0, endDay = 0;

	int loopCount = 1;

	private View.OnClickListener clickListener = new StatisticClickListener(
			this);

	private DatePickerDialog.OnDateSetListener startDateListener = new DateFromListener(
			this);

	private DatePickerDialog.OnDateSetListener endDateListener = new DateToListener(
			this);

	Spinner provinceSpinner;

	ArrayList<sysalin.lottery.objects.LotteryInfo> rangeResults = new ArrayList<>();

	/**
	 * Builds a spinner adapter from the names of the list's entries; each element is cast to
	 * LotteryListing, so any other element type throws ClassCastException, and an empty list
	 * yields an empty spinner.
	 */
	final void fillSpinner(Spinner spinner, ArrayList list) {
		List<String> list2 = new ArrayList<String>();

		for (int i = 0; i < list.size(); i++)
			list2.add(((LotteryListing) list.get(i)).getName());

		ArrayAdapter adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, list2);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
	}

	public void initViews() {
		try {
			provinceSpinner = (Spinner) findViewById(R.id.spProvinces);
			dateFromInput = (EditText) findViewById(R.id.txtDateFrom);
			dateToInput = (EditText) findViewById(R.id.txtDateTo);
			rangeNumberInput = (EditText) findViewById(R.id.txtRangeNumber);
			searchButton = (Button) findViewById(R.id.btnSearch);
			resultTable = (TableLayout) findViewById(R.id.tbl_result);

			Calendar calToday = Calendar.getInstance();
			int day = calToday.get(Calendar.DAY_OF_MONTH);
			int month = calToday.get(Calendar.MONTH);
			int year = calToday.get(Calendar.YEAR);

			// Calendar.MONTH is zero-based, hence the +1: a month index of 2 becomes 3 in both the
			// query string and the display text.
			toDateQuery = (month + 1) + "-" + day + "-" + year;
			dateToInput.setText(day + "/" + (month + 1) + "/" + year);

			// Steps back one month for the default start date; Calendar rolls January back to
			// December of the previous year and clamps the day, so the 31st of a month whose
			// previous month has 30 days becomes the 30th.
			calToday.add(Calendar.MONTH, -1);
			int sDay = calToday.get(Calendar.DAY_OF_MONTH);
			int sMonth = calToday.get(Calendar.MONTH);
			int sYear = calToday.get(Calendar.YEAR);

			dateFromInput.setText(sDay + "/" + (sMonth + 1) + "/" + sYear);
			fromDateQuery = (sMonth + 1) + "-" + sDay + "-" + sYear;

			provinceSpinner
					.setOnItemSelectedListener(new RangeSelectListener(this));

			// The same listener instance receives clicks from the search button and from both date
			// fields.
			searchButton.setOnClickListener(clickListener);
			dateFromInput.setOnClickListener(clickListener);
			dateToInput.setOnClickListener(clickListener);

			// The dialog is created with its message set and handed to the task; this method does
			// not show it.
			ProgressDialog progress = new ProgressDialog(this);
			progress.setMessage("loading ...");
			RangeStatisticLoadTask processStatistic3 = new RangeStatisticLoadTask(this,
					progress);
			processStatistic3.execute();
		} catch (Exception e) {
			Toast.makeText(getBaseContext(),
					"Lỗi tại initElemntes: " + e.toString(), Toast.LENGTH_LONG)
					.show();
		}
	}

	protected void loadData() {
		try {
			// The search task starts only when a network connection is reported; otherwise the
			// check-connection toast appears and nothing runs.
			if (NetworkUtils.isNetworkAvailable(this.getBaseContext())) {
				ProgressDialog progress = new ProgressDialog(this);
				progress.setMessage("loading ...");
				(new StatisticSearchTask(this, progress)).execute();
			} else
				Toast.makeText(getBaseContext(),
						R.string.msgCheckNetworkConnect, Toast.LENGTH_LONG)
						.show();
		} catch (Exception ex) {
			Toast.makeText(getBaseContext(),
					"Lỗi đọc dữ liệu: " + ex.toString(), Toast.LENGTH_LONG)
					.show();
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lotter_ranger_static);
		// Read from an integer resource before initViews runs, so it is set before the initial
		// load task starts.
		loopCount = getResources().getInteger(R.integer.loopcount);
		database = LotteryDatabase.getInstance(this);
		initViews();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 0:
			dialog = new DatePickerDialog(this, startDateListener, startYear,
					startMonth, startDay);
			break;

		case 1:
			dialog = new DatePickerDialog(this, endDateListener, endYear,
					endMonth, endDay);
			break;
		}

		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.lottery_by_region_menu, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Paired with the EasyTracker.getInstance().activityStart(this) call in onStart.
		EasyTracker.getInstance().activityStop(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Back just finishes; exit first sets result code 2, the same code lottery_search_main
		// sets for its own exit item and forwards from onActivityResult.
		switch (item.getItemId()) {
		case R.id.lottery_by_region_menu_item_back:
			finish();
			return true;
		case R.id.lottery_by_region_menu_item_exit:
			this.setResult(2);
			finish();
			return true;
		default:
			return false;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.i("log analytics", "logging");
		EasyTracker.getInstance().activityStart(this);
		return;
	}
}

/*
 * Sets up a statistics screen with a province spinner, a draw-count spinner, and four result
 * tables with title and message labels. onCreate binds every view, starts
 * StatisticsProvinceLoadTask, fills the draw-count spinner with fixed choices and attaches the
 * spinner listeners. When a network is available it starts HeadTailLoadTask with "0" and "30" as
 * the first query, and the search button is wired to StatisticsQueryClickListener. The listeners
 * and tasks receive this activity and can use its package-private fields, such as selectedIndex,
 * rollCount and region.
 */
package sysalin.lottery;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import sysalin.common.NetworkUtils;
import sysalin.lottery.db.LotteryDatabase;

import java.util.ArrayList;

public class lottery_statistics extends Activity {

	Spinner provinceSpinner, numberSpinner;

	TableLayout dbHeadTable, dbTailTable, ltHeadTable, ltTailTable;

	TextView headMessage, tailMessage, dbHeadText, dbTailText, ltHeadText,
			ltTailText;

	LotteryDatabase database;

	String selectedProvince;

	/**
	 * rollCount starts at 30, which matches the first spinner entry and the count passed to the
	 * initial HeadTailLoadTask.
	 */
	int selectedIndex = 0, rollCount = 30;

	String region = "Miền Bắc";

	int regionIndex = 0;

	ArrayList<sysalin.lottery.objects.model.LotteryListing> resultList = new ArrayList<>();

	int loopCount = 1;

	ArrayList<sysalin.lottery.objects.LotteryStat> dataList = new ArrayList<>();

	/**
	 * Passes the list straight to the adapter, which shows each element's toString text, so no
	 * LotteryListing cast happens here; an empty list gives an empty spinner.
	 */
	final void fillSpinner(Spinner spinner, ArrayList list) {
		ArrayAdapter adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, list);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lottery_statistics);
		loopCount = getResources().getInteger(R.integer.loopcount);
		provinceSpinner = (Spinner) findViewById(R.id.spinner_province);
		numberSpinner = (Spinner) findViewById(R.id.spinner_rollnumber);
		database = LotteryDatabase.getInstance(this);
		Button searchButton = (Button) findViewById(R.id.btn_searchstatic);
		headMessage = (TextView) findViewById(R.id.messagehead);
		tailMessage = (TextView) findViewById(R.id.messagetail);
		dbHeadTable = (TableLayout) findViewById(R.id.tbl_daudb);
		dbTailTable = (TableLayout) findViewById(R.id.tbl_duoidb);
		ltHeadTable = (TableLayout) findViewById(R.id.tbl_dault);
		ltTailTable = (TableLayout) findViewById(R.id.tbl_duoilt);
		dbHeadText = (TextView) findViewById(R.id.tv_daudb);
		dbTailText = (TextView) findViewById(R.id.tv_duoidb);
		ltHeadText = (TextView) findViewById(R.id.tv_dault);
		ltTailText = (TextView) findViewById(R.id.tv_duoilt);
		ArrayList rollNumberList = new ArrayList();
		// The first entry, 30, is the spinner's initial selection and equals the default
		// rollCount.
		rollNumberList.add("30");
		rollNumberList.add("10");
		rollNumberList.add("60");
		rollNumberList.add("100");
		rollNumberList.add("365");

		// The province list comes from a background task, while the draw-count spinner below is
		// filled synchronously.
		new StatisticsProvinceLoadTask(this).execute();

		fillSpinner(numberSpinner, rollNumberList);

		provinceSpinner
				.setOnItemSelectedListener(new StatisticsSelectListener(this));
		numberSpinner
				.setOnItemSelectedListener(new StatisticsCountListener(this));

		// When offline, no initial statistics are requested and only the connection toast is
		// shown; when online the string arguments "0" and "30" match the selectedIndex and
		// rollCount defaults.
		if (NetworkUtils.isNetworkAvailable(this.getBaseContext())) {
			ProgressDialog progress = new ProgressDialog(this);
			progress.setMessage("loading ...");
			(new HeadTailLoadTask(this, progress)).execute("0", "30");
		} else
			Toast.makeText(getBaseContext(), R.string.msgCheckNetworkConnect,
					Toast.LENGTH_LONG).show();

		searchButton
				.setOnClickListener(new StatisticsQueryClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
	     inflater.inflate(R.menu.lottery_home_menu, menu);
	     return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EasyTracker.getInstance().activityStop(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		 // Home finishes with result 1 and exit with result 2, the codes lottery_search_main also
		 // uses and forwards.
		 switch (item.getItemId()) {
	     case R.id.lottery_detail_menu_item_home:
	    	 this.setResult(1); 
		     finish();
	         return true;
	     case R.id.lottery_detail_menu_item_exit:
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
		// Paired with the EasyTracker.getInstance().activityStop(this) call in onDestroy.
		EasyTracker.getInstance().activityStart(this);
		return;
	}
}

/*
 * Sets up a number-frequency screen with a province spinner, a draw-count spinner, two radio
 * buttons, one result table and a message label. onCreate binds the views, starts
 * FrequencyProvinceLoadTask, fills the draw-count spinner with fixed choices and attaches the
 * spinner listeners. When a network is available it also starts FrequencyResultLoadTask. The
 * activity itself handles radio clicks and stores the choice in searchMode, a package-private
 * field that the listeners and tasks holding this activity can read along with rollCount and the
 * province fields. The search button is wired to FrequencySearchClickListener.
 */
package sysalin.lottery;

import android.app.Activity;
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
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import sysalin.common.NetworkUtils;
import sysalin.lottery.db.LotteryDatabase;

import java.util.ArrayList;

public class lottery_statistics_0099 extends Activity implements
		View.OnClickListener {

	Spinner provinceSpinner, numberSpinner;

	TableLayout resultTable;

	TextView messageView, rangeLabel;

	LotteryDatabase database;

	String selectedProvince;

	int selectedIndex = 0, rollCount = 30;

	String provinceName = "";

	int provinceIndex = 0;

	/**
	 * Holds 0 for the first radio button and 1 for the second, and is set in onClick.
	 */
	int searchMode = 0;

	ArrayList<sysalin.lottery.objects.model.LotteryListing> resultList = new ArrayList<>();

	int loopCount = 1;

	private RadioButton radioOne;

	ArrayList<sysalin.lottery.objects.LotteryStat> dataList = new ArrayList<>();

	private RadioButton radioTwo;

	/**
	 * Passes the strings straight to the adapter, which shows each element's toString text; an
	 * empty list gives an empty spinner.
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
		setContentView(R.layout.lottery_statistics_0099);
		loopCount = getResources().getInteger(R.integer.loopcount);
		provinceSpinner = (Spinner) findViewById(R.id.spinner_province);
		numberSpinner = (Spinner) findViewById(R.id.spinner_rollnumber);
		messageView = (TextView) findViewById(R.id.messagehead);
		rangeLabel = (TextView) findViewById(R.id.tv00_99);
		resultTable = (TableLayout) findViewById(R.id.tbl00_99);
		database = LotteryDatabase.getInstance(this);
		Button searchButton = (Button) findViewById(R.id.btn_searchstatic);

		ArrayList rollNumberList = new ArrayList();
		// Entries are listed in display order; the first, 30, is the initial selection and equals
		// the default rollCount.
		rollNumberList.add("30");
		rollNumberList.add("10");
		rollNumberList.add("60");
		rollNumberList.add("100");
		rollNumberList.add("365");

		new FrequencyProvinceLoadTask(this).execute();

		fillSpinner(numberSpinner, rollNumberList);

		provinceSpinner
				.setOnItemSelectedListener(new FrequencyProvinceSpinnerListener(this));
		numberSpinner
				.setOnItemSelectedListener(new FrequencyDrawSpinnerListener(this));

		radioOne = (RadioButton) findViewById(R.id.radiobutton1);
		radioTwo = (RadioButton) findViewById(R.id.radiobutton2);

		// This activity is the click listener for both radio buttons, so onClick below handles
		// both ids.
		radioOne.setOnClickListener(this);
		radioTwo.setOnClickListener(this);

		// setChecked does not fire the OnClickListener, so searchMode keeps its initial 0, which
		// matches this first radio button.
		radioOne.setChecked(true);
		// The initial caption matches the defaults of 30 draws and the first region, shown before
		// any spinner choice.
		messageView.setText("Các số xuất hiện trong 30 lần quay Xổ số Miền Bắc");

		// When offline no result load happens, and only the connection toast appears.
		if (NetworkUtils.isNetworkAvailable(this.getBaseContext())) {
			ProgressDialog progress = new ProgressDialog(this);
			progress.setMessage("loading ...");
			(new FrequencyResultLoadTask(this, progress)).execute();
		} else
			Toast.makeText(getBaseContext(), R.string.msgCheckNetworkConnect,
					Toast.LENGTH_LONG).show();

		searchButton.setOnClickListener(new FrequencySearchClickListener(this));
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
		 switch (item.getItemId()) {
	     // Home finishes with result 1 and exit with result 2, the codes lottery_search_main
	     // forwards from onActivityResult.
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
		EasyTracker.getInstance().activityStart(this);
		return;
	}

	@Override
	public void onClick(View v) {
		// Clicks from any other view are ignored and leave searchMode unchanged.
		switch (v.getId()) {
		case R.id.radiobutton1:
			searchMode = 0;
			break;
		case R.id.radiobutton2:
			searchMode = 1;
			break;
		default:
			break;
		}
	}
}

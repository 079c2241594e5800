/*
 * Shows loto-gan statistics for a chosen province. onCreate starts ProvinceLoadTask, finds the
 * spinner, search button and result tables, then starts StatisticLoadTask when online and
 * RangeStatisticTask through loadStatistics. Spinner selections and search clicks go to
 * StatisticItemSelectedListener and SearchClickListener, each built on this activity. The menu
 * closes the screen and sets result 2 for exit.
 */
package sysalin.lottery;

import com.google.analytics.tracking.android.EasyTracker;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import sysalin.common.AppHelper;
import sysalin.common.DisplayHelper;
import sysalin.common.NetworkUtils;
import sysalin.common.ServiceUrls;
import sysalin.lottery.db.LotteryDatabase;
import sysalin.lottery.objects.model.LotteryListing;

import java.util.ArrayList;
import java.util.List;

public class lottery_logan_statistic extends Activity {

	ArrayList resultCache = new ArrayList();
	ArrayList rowCache = new ArrayList();

	TableLayout coupleTable;
	TextView coupleLabel;
	/**
	 * Static, so all instances of this class share it; onCreate sets it from
	 * LotteryDatabase.getInstance.
	 */
	static LotteryDatabase dbLan;

	Spinner provinceListView;
	private Button btnSearch;

	TableLayout singleTable;

	int lastSpinnerPosition = 0;

	ArrayList loganItems = new ArrayList();

	int loopcount = 1;

	/**
	 * Fills the spinner with the names of the given provinces.
	 * 
	 * @param spinnerProvinces
	 * @param arrayProvinces
	 */
	final void fillProvinceSpinner(Spinner spinnerProvinces, ArrayList arrayProvinces) {
		// Names are taken in list order, so spinner position i matches element i of
		// arrayProvinces, and an empty list gives an empty spinner. Every element must be a
		// LotteryListing or the cast throws.
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < arrayProvinces.size(); i++) {
			list.add(((LotteryListing)arrayProvinces.get(i)).getName());
		}

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerProvinces.setAdapter(adapter);
	}

	public void initViews() {

		try {
			provinceListView = (Spinner) findViewById(R.id.spProvinces);
			btnSearch = (Button) findViewById(R.id.btnSearch);
			coupleTable = (TableLayout) findViewById(R.id.tbl_result_couple);
			singleTable = (TableLayout) findViewById(R.id.tbl_result_single);
			coupleLabel = (TextView) findViewById(R.id.tv_Couple);

			provinceListView.setOnItemSelectedListener(new StatisticItemSelectedListener(this));
			btnSearch.setOnClickListener(searchClickListener);

		} catch (Exception e) {
			// A failure shows a toast instead of stopping the activity; any view not found by then
			// stays null.
			Toast.makeText(getBaseContext(), "Lỗi tại initElemntes: " + e.toString(), Toast.LENGTH_LONG).show();
		}
	}

	protected void loadStatistics() {
		try {

			// When offline, no task starts and only the toast appears. Otherwise the progress
			// dialog made here is passed to RangeStatisticTask along with this activity.
			if (NetworkUtils.isConnected(this.getBaseContext())) {
				ProgressDialog pd = new ProgressDialog(this);
				pd.setMessage("loading ...");

				new RangeStatisticTask(this, pd).execute(new String[0]);
			} else {
				Toast.makeText(getBaseContext(), R.string.msgCheckNetworkConnect, Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), "Lỗi đọc dữ liệu: " + e.toString(), Toast.LENGTH_LONG).show();
		}
	}

	protected void reportUsage() {
		String imeiCode = DisplayHelper.getDeviceIdentifier(this);
		String device = Build.MANUFACTURER;
		// Usage-log URL: the application logger base, then comma-separated fixed labels, the
		// device maker, a screen label and the device identifier; AppHelper.fetchPage requests it.
		String url = ServiceUrls.getApplicationLogerUrl() + "livexoso,android" + "," + device + "," + "lottery_range_stactic" + "," + imeiCode;
		AppHelper.fetchPage(url);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.lottery_logan_statistic);
		loopcount = getResources().getInteger(R.integer.loopcount);
		
		
		
		dbLan = LotteryDatabase.getInstance(this);
		// Each task gets this activity and is started with an empty argument array.
		new ProvinceLoadTask(this).execute(new String[0]);
		
		initViews();
		// StatisticLoadTask runs only when online. loadStatistics checks connectivity again on its
		// own and shows the offline toast itself.
		if(NetworkUtils.isConnected(this.getBaseContext())){
			new StatisticLoadTask(this).execute(new String[0]);
		}
		loadStatistics();
	}

	/** Show search button click event listener */
	private View.OnClickListener searchClickListener = new SearchClickListener(this);

	
	@Override
	  public boolean onCreateOptionsMenu(Menu menu) {
	        MenuInflater inflater = getMenuInflater();
	        inflater.inflate(R.menu.lottery_by_region_menu, menu);
	        return true;
	    }
	   
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		 
	    switch (item.getItemId()) {
	    case R.id.lottery_by_region_menu_item_back:
	    	// Back finishes without setting a result, while exit sets result 2.
	    	finish();
			return true;
	    case R.id.lottery_by_region_menu_item_exit:
	    	setResult(2);
			finish();
			return true;
	    }
	    return false;
	}
	
	@Override
	public void onStart() {
  		super.onStart();
  		Log.i("log analytics","logging");
  		// Analytics tracking starts here and is stopped in onDestroy.
  		EasyTracker.getInstance().activityStart(lottery_logan_statistic.this);
	}
	

	@Override
 	protected void onDestroy() {
     	super.onDestroy();
    		EasyTracker.getInstance().activityStop(lottery_logan_statistic.this);
 	}
	
	
}

/*
 * Activity that shows lottery number statistics for a chosen province and number of draws in three
 * tables, each with a message label. onCreate binds the views, starts an asynchronous province
 * load, fills the draw-count spinner, and attaches spinner and search-button listeners that each
 * receive this activity and its package-visible fields. The statistics task starts only when a
 * network is available. Menu choices finish with result 1 for home or 2 for exit, which
 * lottery_thongke_list passes on to its own caller.
 */
package sysalin.lottery;

import com.google.analytics.tracking.android.EasyTracker;
import android.view.Window;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import sysalin.common.NetworkUtils;
import sysalin.lottery.db.LotteryDatabase;

import java.util.ArrayList;

public class lottery_statistics_minmax
        extends Activity {

    Spinner provinceSpinner;
    Spinner rollNumberSpinner;
    TableLayout absenceTable;
    TableLayout lowFrequencyTable;
    TableLayout specialTable;
    String selectedValue;
    TextView lowFrequencyMessage;
    TextView specialMessage;
    TextView absenceMessage;
    LotteryDatabase dataStore;
    int selectedIndex = 0;
    /**
     * The default of 30 matches the first draw-count entry, which is the spinner's initial
     * selection.
     */
    int periodDays = 30;
    String filterText = "";
    int selectedPosition = 0;
    ArrayList<sysalin.lottery.objects.model.LotteryListing> pendingItems = new ArrayList<>();
    int loopCount = 1;
    ArrayList numberList = new ArrayList();
    ArrayList summaryList = new ArrayList();
    ArrayList minList = new ArrayList();
    ArrayList maxList = new ArrayList();
    ArrayList rangeResults = new ArrayList();
    ArrayList extremeList = new ArrayList();

    /**
     * Binds the list to the spinner with the platform's simple item and dropdown layouts; items
     * appear in list order, so the first one is selected initially.
     */
    final void populateSpinner(Spinner spinner, ArrayList items) {
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.lottery_statistics_minmax);

        // Replaces the initializer value of 1 with the configured resource value.
        loopCount = getResources().getInteger(R.integer.loopcount);

        provinceSpinner = (Spinner) findViewById(R.id.spinner_province);
        rollNumberSpinner = (Spinner) findViewById(R.id.spinner_rollnumber);
        dataStore = LotteryDatabase.getInstance(this);

        absenceMessage = (TextView) findViewById(R.id.msg_venhieu);
        lowFrequencyMessage = (TextView) findViewById(R.id.msg_veit);
        specialMessage = (TextView) findViewById(R.id.msg_db_chuave);

        absenceTable = (TableLayout) findViewById(R.id.tbl_venhieu);
        lowFrequencyTable = (TableLayout) findViewById(R.id.tbl_veit);
        specialTable = (TableLayout) findViewById(R.id.tbl_chuave);

        Button searchButton = (Button) findViewById(R.id.btn_searchstatic);

        // Number of draws offered for the statistics period
        ArrayList rollNumbers = new ArrayList();
        // Entries are listed in display order, not ascending, so "30" comes first as the default.
        rollNumbers.add("30");
        rollNumbers.add("10");
        rollNumbers.add("60");
        rollNumbers.add("100");
        rollNumbers.add("365");

        // Provinces load asynchronously, so provinceSpinner may still be empty when its listener
        // is attached below.
        new MinMaxProvinceLoadTask(this).execute(new String[0]);
        populateSpinner(rollNumberSpinner, rollNumbers);

        provinceSpinner.setOnItemSelectedListener(new MinMaxProvinceSpinnerListener(this));
        rollNumberSpinner.setOnItemSelectedListener(new MinMaxDrawSpinnerListener(this));

        // Without a network no statistics task runs and only a toast is shown; the progress dialog
        // is created here but left for StatisticsTask to show.
        if (NetworkUtils.isNetworkAvailable(getBaseContext())) {
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("loading ...");
            new StatisticsTask(this, progressDialog).execute(new String[0]);
        } else {
            Toast.makeText(getBaseContext(), R.string.msgCheckNetworkConnect, Toast.LENGTH_LONG).show();
        }

        searchButton.setOnClickListener(new MinMaxSearchClickListener(this));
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
        // Pairs with the activityStart call made in onStart.
        EasyTracker.getInstance().activityStop(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Result 1 asks the caller to go home and 2 to exit; unrecognized items return false so
        // the framework can handle them.
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.lottery_detail_menu_item_home:
                setResult(1);
                finish();
                break;
            case R.id.lottery_detail_menu_item_exit:
                setResult(2);
                finish();
                break;
            default:
                result = false;
        }
        return result;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("log analytics", "logging");
        EasyTracker.getInstance().activityStart(this);
    }
}

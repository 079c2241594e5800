/*
 * Lets the user pick a date range, region and province, then loads statistics for that choice in a
 * background task. onCreate reads the loop count resource, gets the shared database instance and
 * calls initViews. initViews finds the widgets, fills the date fields with a range from one month
 * ago to today, and attaches listener objects that are built with a reference to this activity.
 * The date picker dialogs are built in onCreateDialog from the stored year, month and day fields.
 * loadResults starts TheoDauResultTask only when a network connection is available.
 */
package sysalin.lottery;

import com.google.analytics.tracking.android.EasyTracker;
import android.view.Window;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import sysalin.common.NetworkUtils;
import sysalin.lottery.db.LotteryDatabase;

public class thongketheodau extends Activity
{
  EditText dateFromInput;
  EditText dateToInput;
  String dateFromText;
  String dateToText;

  private Button searchButton;
  TableLayout resultTable;
  LinearLayout mainLayout;
  LotteryDatabase database;
  private Spinner regionSpinner;
  Spinner provinceSpinner;
  String deviceId;
  /**
   * Region names for the region spinner; initViews fills this list before binding it.
   */
  private ArrayList regionNames = new ArrayList();

  /**
   * initViews does not set these date parts; onCreateDialog reads them as the starting date of the
   * "from" picker, and they start at 0.
   */
  int dateFromYear = 0;
  int dateFromMonth = 0;
  int dateFromDay = 0;

  int dateToYear = 0;
  int dateToMonth = 0;
  int dateToDay = 0;
  /**
   * Holds 1 until onCreate replaces it with the loopcount integer resource.
   */
  int loopCount = 1;
  String defaultSelection = "1";
  List selectionList = new ArrayList();
  /**
   * A single click listener serves the search button and both date fields, so it must tell them
   * apart by the view it receives.
   */
  private View.OnClickListener clickListener = new TheoDauClickListener(this);
  private DatePickerDialog.OnDateSetListener dateFromListener = new TheoDauDateFromListener(this);
  private DatePickerDialog.OnDateSetListener dateToListener = new TheoDauDateToListener(this);

  int pendingCount = 0;
  ArrayList resultRows = new ArrayList();
  ArrayList itemList = new ArrayList();

  final void fillSpinner(Spinner s, List list) {
    // Wraps the list in an adapter with separate layouts for the closed spinner and its drop-down,
    // then binds it to the spinner.
    ArrayAdapter adapter = new ArrayAdapter(this, 17367048, list);

    adapter.setDropDownViewResource(17367049);
    s.setAdapter(adapter);
  }

  public void initViews() {
    try {
      this.provinceSpinner = ((Spinner)findViewById(R.id.spProvinces));
      this.regionSpinner = ((Spinner)findViewById(R.id.spRegion));
      this.dateFromInput = ((EditText)findViewById(R.id.txtDateFrom));
      this.dateToInput = ((EditText)findViewById(R.id.txtDateTo));
      this.searchButton = ((Button)findViewById(R.id.btnSearch));
      this.resultTable = ((TableLayout)findViewById(R.id.tbl_result));
      this.mainLayout = ((LinearLayout)findViewById(R.id.main_layout));
      Calendar c = Calendar.getInstance();
      int day = c.get(Calendar.DATE);
      int month = c.get(Calendar.MONTH);
      int year = c.get(Calendar.YEAR);
      // Calendar months count from 0, hence the +1, and nothing is zero-padded: month index 2 with
      // day 5 is written as 5/3 in the field and as 5-3 in the stored text.
      this.dateToInput.setText(day + "/" + (month + 1) + "/" + year);
      this.dateToText = (day + "-" + (month + 1) + "-" + year);
      // Moving back one month keeps the day when it can; a day of 31 becomes the last day of a
      // shorter previous month, for example 30.
      c.add(Calendar.MONTH, -1);
      day = c.get(Calendar.DATE);
      month = c.get(Calendar.MONTH);
      year = c.get(Calendar.YEAR);
      this.dateFromInput.setText(day + "/" + (month + 1) + "/" + year);
      this.dateFromText = (day + "-" + (month + 1) + "-" + year);
      this.provinceSpinner.setOnItemSelectedListener(new TheoDauItemSelectListener(this));
      this.regionSpinner.setOnItemSelectedListener(new TheoDauRegionSpinnerListener(this));
      this.searchButton.setOnClickListener(this.clickListener);
      this.dateFromInput.setOnClickListener(this.clickListener);
      this.dateToInput.setOnClickListener(this.clickListener);
      this.regionNames.add("Miền Bắc");
      this.regionNames.add("Miền Trung");
      this.regionNames.add("Miền Nam");
      fillSpinner(this.regionSpinner, this.regionNames);
      // Reads the device's android_id setting from the system settings store.
      this.deviceId = Settings.System.getString(getContentResolver(), "android_id");
    }
    catch (Exception ex) {
      Toast.makeText(getBaseContext(), "Lỗi tại initElemntes: " + ex.toString(), Toast.LENGTH_LONG).show();
    }
  }

  protected void loadResults() {
    try {
      // The task is only started when a network is available; otherwise the user sees the
      // connection message from the string resources.
      if (NetworkUtils.isNetworkAvailable(getBaseContext()))
      {
        // The dialog is created here but not shown; it is handed to the task together with this
        // activity.
        ProgressDialog progress = new ProgressDialog(this);

        progress.setMessage("loading ...");

        new TheoDauResultTask(this, progress).execute(new String[0]);
      } else {
        Toast.makeText(getBaseContext(), R.string.msgCheckNetworkConnect, Toast.LENGTH_LONG).show();
      }
    }
    catch (Exception ex) {
      Toast.makeText(getBaseContext(), "Lỗi đọc dữ liệu: " + ex.toString(), Toast.LENGTH_LONG).show();
    }
  }

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must come before setContentView, because Android rejects window feature requests once
    // content has been set.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.thongketheodau);
    this.loopCount = getResources().getInteger(R.integer.loopcount);
    // Both the database and the loop count are set before initViews runs, so listeners attached
    // there can see them.
    this.database = LotteryDatabase.getInstance(this);
    initViews();
  }

  /**
   * Id 0 builds the "from" picker and id 1 builds the "to" picker; any other id returns null. The
   * month passed in counts from 0.
   */
  protected Dialog onCreateDialog(int id) {
    DatePickerDialog dialog;
    switch (id) {
    case 0:
      dialog = new DatePickerDialog(this, this.dateFromListener, this.dateFromYear, this.dateFromMonth, this.dateFromDay);
      break;
    case 1:
      dialog = new DatePickerDialog(this, this.dateToListener, this.dateToYear, this.dateToMonth, this.dateToDay);
      break;
    default:
      dialog = null;
    }
    return dialog;
  }

  public boolean onCreateOptionsMenu(Menu menu)
  {
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.lottery_by_region_menu, menu);

    return true;
  }

  protected void onDestroy()
  {
    super.onDestroy();
    // Pairs with activityStart in onStart so that analytics stops tracking this screen.
    EasyTracker.getInstance().activityStop(this);
  }

  public boolean onOptionsItemSelected(MenuItem item)
  {
    boolean result = true;
    switch (item.getItemId()) {
    case R.id.lottery_by_region_menu_item_back:
      finish();
      break;
    case R.id.lottery_by_region_menu_item_exit:
      // Exit reports result code 2 to the activity that launched this one before finishing, while
      // back only finishes.
      setResult(2);
      finish();
      break;
    // Returning false for unknown items leaves them to the default menu handling.
    default:
      result = false;
    }

    return result;
  }

  public void onStart()
  {
    super.onStart();
    Log.i("log analytics", "logging");
    EasyTracker.getInstance().activityStart(this);
  }
}

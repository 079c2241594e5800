/*
 * Shows a weekly leaderboard. It works out the Monday-to-Sunday range of the week selected by
 * weekOffset, shows both dates, then starts LoadWeekReputationTask to fetch the ranking for that
 * range. The task fills loadedReputations, copies it into customers and refreshes the adapter.
 * WeekNavigationClickListener changes weekOffset and calls loadWeekData again, and
 * TopReputationItemClickListener opens a history screen for a tapped row. The date strings are
 * shared state that both the task and the item listener read, so loadWeekData must set them before
 * either runs.
 */
package sysalin.lottery.account.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.analytics.tracking.android.EasyTracker;

import sysalin.common.NetworkUtils;
import sysalin.common.PrefsHelper;
import sysalin.lottery.R;
import sysalin.lottery.adapter.RankedEntryAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Account_TopReputation_ByWeek extends Activity
{

  TextView myPositionLabel;
  WebView prizeWebView;
  String accountId = "";
  ListView reputationList;
  /**
   * The adapter's backing list. The load task clears and refills this same instance before
   * notifying the adapter, so it must not be reassigned after initViews.
   */
  ArrayList customers;
  
  RankedEntryAdapter adapter;
  /**
   * How many weeks back from the current week to show; 0 is the current week. The navigation
   * listener never lets it go below 0.
   */
  int weekOffset = 0;
  ViewFlipper flipper;
  private ImageButton previousButton;
  private ImageButton nextButton;
  /**
   * Number of entries requested per fetch. The task always asks for page 0, so only the first 10
   * ranks are loaded.
   */
  int pageSize = 10;

  /**
   * Range bounds in dd-MM-yyyy form, set by loadWeekData. They are sent with the fetch and passed
   * on to the history screen.
   */
  String dateFromStr="";
  String dateToStr="";

  private AdapterView.OnItemClickListener itemClickListener = new TopReputationItemClickListener(this); 
  
  /**
   * Binds the views and wires the listeners. Any exception is logged and swallowed, which leaves
   * the remaining views unbound.
   */
  private void initViews()
  {
    try {      
      reputationList = (ListView) findViewById(R.id.listView);
      customers = new ArrayList();
      adapter = new RankedEntryAdapter(this, R.layout.account_topreputation_customview, customers);

      reputationList.setOnItemClickListener(itemClickListener);
      reputationList.setAdapter(adapter);
      
      prizeWebView = (WebView) findViewById(R.id.lblGiaiThuong);
      myPositionLabel = (TextView) findViewById(R.id.lblMyPosition);
      
      dateFromLabel = (TextView) findViewById(R.id.lblDateFrom);
      dateToLabel = (TextView) findViewById(R.id.lblDateTo);
      
      flipper = (ViewFlipper) findViewById(R.id.viewFlipper);
      previousButton = (ImageButton) findViewById(R.id.btnPrevious);
      nextButton = (ImageButton) findViewById(R.id.btnNext);

      previousButton.setOnClickListener(buttonListener);
      nextButton.setOnClickListener(buttonListener);
      
    } catch (Exception e) {
      Log.e("Account_TopReputation.initComponents", e.toString());
    }
  }

  final void showToast(String msg) {
    Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
  }
  
  /**
   * Computes the selected week's Monday and Sunday, updates the date labels and starts a fetch
   * when online. For example, on a Thursday the loop steps back 3 days to Monday and then adds 6
   * to reach Sunday; with weekOffset 2, both ends then move back 14 days.
   */
  final void loadWeekData() {
    try {
      SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
      Date currentDate = new Date();
      Date firstDayOfWeek = new Date();
      
      Calendar c = Calendar.getInstance();      
      c.setTime(currentDate);
      
      // step back day by day until the Monday of the current week is reached
      boolean needLookback = c.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY;
      // From any other weekday, Monday is at most 6 days back, so the 7-step loop always finds it
      // before it ends.
      if (needLookback) {
        for(int i=1; i<=7; i++) {
          c.add(Calendar.DAY_OF_MONTH, -1);
          if (c.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
            firstDayOfWeek = c.getTime();
            c.add(Calendar.DAY_OF_MONTH, 6);
            currentDate = c.getTime();
            break;
          }
        }
      } else {
        firstDayOfWeek = c.getTime();
        c.add(Calendar.DAY_OF_MONTH, 6);
        currentDate = c.getTime();
      }
      
      if (weekOffset == 0) {
      }

      // Each end is shifted by whole weeks from its own date, so the range always stays Monday to
      // Sunday.
      c.setTime(firstDayOfWeek);
      c.add(Calendar.DAY_OF_MONTH, -weekOffset * 7);
      firstDayOfWeek = c.getTime();

      c.setTime(currentDate);
      c.add(Calendar.DAY_OF_MONTH, -weekOffset * 7);
      currentDate = c.getTime();
      
      dateFromStr = formatter.format(firstDayOfWeek);
      dateToStr = formatter.format(currentDate);
            
      dateFromLabel.setText("Từ: " + dateFromStr);
      dateToLabel.setText("Đến: " + dateToStr);

      dateFromLabel.setVisibility(View.VISIBLE);
      dateToLabel.setVisibility(View.VISIBLE);

      // When offline, the labels still show the new range, but the list keeps the rows it already
      // had.
      if (NetworkUtils.isConnected(getBaseContext())) {
        ProgressDialog pd = new ProgressDialog(this);
        LoadWeekReputationTask loadTask = new LoadWeekReputationTask(this, pd);
        loadTask.execute();
      } else {
        showToast(getString(R.string.msgCheckNetworkConnect)); 
      }
      
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private TextView dateFromLabel;
  private TextView dateToLabel;
  
  
  private View.OnClickListener buttonListener = new WeekNavigationClickListener(this);


  /**
   * Raw result of the latest fetch. It is filled on the worker thread and copied into customers on
   * the UI thread.
   */
  ArrayList loadedReputations = new ArrayList();
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.account_topreputation_byweek);

    // Falls back to "0" when no account is saved; the task parses this value as an integer.
    accountId = PrefsHelper.readString(this, "account_id", "0");
    
    initViews();
    // initViews must run first, because loadWeekData writes to the labels that initViews binds.
    loadWeekData();
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    EasyTracker.getInstance().activityStop(this);
  }

  @Override
  public void onStart()
  {
    super.onStart();
    Log.i("log analytics", "logging");
    EasyTracker.getInstance().activityStart(this);
  }
  
}

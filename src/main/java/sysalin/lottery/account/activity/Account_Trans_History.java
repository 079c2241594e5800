/*
 * Lists the account's coin top-up history for one channel chosen by the TypeId extra. Type 2 shows
 * card labels; any other value shows SMS labels. onCreate reads the saved account id, binds a
 * pull-to-refresh list and starts AccountTransHistoryLoader. Pulling from the bottom makes
 * TransHistoryRefreshListener advance page and start another loader until allLoaded is set. The
 * loader and the refresh listener reach the list, adapter and paging fields directly.
 */
package sysalin.lottery.account.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.handmark.pulltorefresh.PullToRefreshListView;

import sysalin.common.NetworkUtils;
import sysalin.common.PrefsHelper;
import sysalin.lottery.R;
import sysalin.lottery.adapter.TransactionAdapter;

import java.util.ArrayList;

public class Account_Trans_History extends Activity implements
    View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

  PullToRefreshListView transactionsList;
  /**
   * The adapter's backing list, created in initViews. Keep this same instance so the adapter sees
   * added rows.
   */
  ArrayList transactions;
  TransactionAdapter adapter;
	int typeId;
  String accountId = "";
  /**
   * Index of the page to request. It starts at 0, and the refresh listener increments it before
   * each further load.
   */
  int page = 0;
	int pageSize = 10;
  /**
   * Once true, a pull only ends the refresh animation instead of starting another load.
   */
  boolean allLoaded = false;
	private ListView listView;

	private TextView titleLabel;
	private TextView counterLabel;
  private TextView prefixLabel;
  private TextView statusLabel;
  ArrayList cachedTransactions = new ArrayList();
  
  private void initViews() {
    try {
      counterLabel = (TextView) findViewById(R.id.lblTransCounter);
      
      prefixLabel = (TextView) findViewById(R.id.lblPrefix);
      statusLabel = (TextView) findViewById(R.id.lblStatus);      
      
      titleLabel = (TextView) findViewById(R.id.lblTitle);
      transactionsList = (PullToRefreshListView) findViewById(R.id.listTransactions);
      // PULL_FROM_END shows the refresh control only at the bottom of the list, so a pull means
      // "load more" rather than "reload".
      transactionsList.setMode(com.handmark.pulltorefresh.Mode.PULL_FROM_END);
      transactionsList.setOnRefreshListener(new TransHistoryRefreshListener(this));
      
      // The adapter and scroll listener go on the inner ListView, not on the pull-to-refresh
      // wrapper.
      listView = transactionsList.getRefreshableView();
      listView.setBackgroundResource(android.R.color.transparent);
      listView.setSelector(android.R.color.transparent);
      transactions = new ArrayList();
      adapter = new TransactionAdapter(this,
          R.layout.account_trans_history_customview, transactions);
      listView.setAdapter(adapter);      
  		listView.setOnScrollListener(this);
          
    } catch (Exception e) {
      Log.e("Account_Trans_History.initComponents", e.toString());
    }
  }

  final void showToast(String msg) {
    Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
  }

  @Override
  public void onClick(View button) {
    switch (button.getId()) {
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.account_trans_history);

    Bundle extras = super.getIntent().getExtras();
    if ( extras != null) {
      // Defaults to 0 when the key is absent. typeId also stays 0 when the intent has no extras at
      // all.
      typeId = extras.getInt("TypeId",0);
    }
    accountId = PrefsHelper.readString(this, "account_id", "0");
    
    initViews();

    // Only the label texts differ between the two channels; the same loader class runs in both
    // cases.
    if (typeId ==2) {
       prefixLabel.setText("Mã thẻ");
       titleLabel.setText("Lịch sử nạp XU qua Thẻ cào");
    } else {
       statusLabel.setText("SĐT");
       titleLabel.setText("Lịch sử nạp XU qua SMS");      
    }
    // When offline, the list stays empty and page stays 0.
    if (NetworkUtils.isConnected(getBaseContext())) {
      ProgressDialog pd = new ProgressDialog(this);
      AccountTransHistoryLoader loader = new AccountTransHistoryLoader(this, pd);
      loader.execute();
    } else {
      showToast(getString(R.string.msgCheckNetworkConnect));
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EasyTracker.getInstance().activityStop(this);
  }

  @Override
  public void onStart() {
    super.onStart();
    Log.i("log analytics", "logging");
    EasyTracker.getInstance().activityStart(this);
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem,
      int visibleItemCount, int totalItemCount) {
    
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    
  }  
}

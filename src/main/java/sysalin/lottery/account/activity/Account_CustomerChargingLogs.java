/*
 * Shows the signed-in account's charging log as a pull-to-refresh list. onCreate sets the layout,
 * reads the stored account id, then calls initViews to bind an empty list to an AccountRowAdapter.
 * Only after that, and only when the network is up, does it start a ChargingLogsLoadTask with a
 * progress dialog; otherwise a toast asks the user to check the connection. The load task and the
 * ChargingLogsRefreshListener both receive this activity, and its package-private fields
 * (transactions, adapter, page, loading) are reachable from classes in the same package.
 */
package sysalin.lottery.account.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.handmark.pulltorefresh.Mode;
import com.handmark.pulltorefresh.PullToRefreshListView;

import sysalin.common.NetworkUtils;
import sysalin.common.PrefsHelper;
import sysalin.lottery.R;
import sysalin.lottery.account.objects.ChargeLogLoader;
import sysalin.lottery.adapter.AccountRowAdapter;

import java.util.ArrayList;

public class Account_CustomerChargingLogs extends Activity implements
		OnClickListener
		, OnScrollListener
		, OnItemClickListener
		{

	/**
	 * Wraps the list; the adapter and scroll listener are attached to its inner refreshable
	 * ListView, kept in listView.
	 */
	PullToRefreshListView refreshList;
	private ListView listView;

	/**
	 * The exact instance handed to the adapter in initViews; rebinding this field to a new list
	 * would detach it from what the adapter shows.
	 */
	ArrayList transactions ;
	AccountRowAdapter adapter;
	ChargeLogLoader customerInfo;
	/**
	 * Empty until onCreate reads the stored id, which falls back to "0" when nothing is stored.
	 */
	String accountId = "";
	/**
	 * Paging state left in package scope: pages count from 0, and pageSize is 20 rows.
	 */
	int page =0 ;
	int pageSize = 20;
	boolean loading = false;

	ArrayList items = new ArrayList();


	private void initViews() {

		try {			
			this.refreshList = (PullToRefreshListView)findViewById(R.id.listTransactions);
			// With PULL_FROM_END the refresh gesture is made at the bottom of the list, not the
			// top.
			this.refreshList.setMode(Mode.PULL_FROM_END);

			this.refreshList.setOnRefreshListener(new ChargingLogsRefreshListener(this));

			this.listView = this.refreshList.getRefreshableView();			

			this.listView.setBackgroundResource(android.R.color.transparent);
			this.listView.setSelector(android.R.color.transparent);

			// Must exist before the adapter is built, because the adapter is constructed over this
			// list.
			this.transactions = new ArrayList();
			this.adapter = new AccountRowAdapter(Account_CustomerChargingLogs .this,
					R.layout.account_trans_history_customview,
					transactions
					);

			this.listView.setAdapter(adapter);

			this.listView.setOnScrollListener(this);

		}
		catch (Exception e) {
			// A failure during view setup is only logged, so later code may meet fields that are
			// still null.
			Log.e("Account_CustomerChargingLogs.initComponents", e.toString());
		}
	}


	final void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, so this order
		// cannot be swapped.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.account_customercharginglogs);

		// Read before the load task starts, so the task sees the real id rather than the empty
		// default.
		this.accountId = PrefsHelper.readString(this, "account_id", "0");
		initViews();


		if (NetworkUtils.isNetworkAvailable(getBaseContext())) {

			ProgressDialog progressDialog = new ProgressDialog(Account_CustomerChargingLogs.this);
			// Passes no execute parameters; the task gets its inputs through its constructor
			// arguments.
			new ChargingLogsLoadTask(this, progressDialog).execute(new String[0]);

		} 
		else {
			showToast(getString(R.string.msgCheckNetworkConnect));
		}			
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with activityStart in onStart. The stop is issued in onDestroy rather than onStop.
		EasyTracker.getInstance().activityStop(this);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int arg2, long arg3) {
	}


	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}


	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.i("log analytics", "logging");
		EasyTracker.getInstance().activityStart(this);
	}

}

/*
 * Lists the account's loto picks grouped by day, loading further pages as the user scrolls down.
 * onCreate reads the stored account id, builds a pull-to-refresh list with a hidden loading
 * footer, and starts the first DayLotoLoadTask when the network is up. onScroll starts another
 * task for the next page once the last row is visible, but only while loading is false and mode is
 * 1. Item taps and pull-to-refresh go to DayItemClickListener and DayRefreshListener, each of
 * which is handed this activity.
 */
package sysalin.lottery.account.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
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
import sysalin.lottery.account.objects.CustomerLoto;
import sysalin.lottery.adapter.SentPairAdapter;

import java.util.ArrayList;

public class Account_CustomerLoto_ByDay extends Activity
implements
OnClickListener
, OnScrollListener
, OnItemClickListener
{
	

	PullToRefreshListView refreshList;
	private ListView listView;
	
	/**
	 * A loading indicator row, kept hidden here; it stays in the list but takes no space while
	 * GONE.
	 */
	View footerView;

	
	ArrayList<CustomerLoto> items;
	SentPairAdapter adapter;	

	String accountId = "";
	int page =0 ;
	int pageSize = 20;
	/**
	 * Infinite scrolling runs only while this is 1; any other value stops onScroll from requesting
	 * pages.
	 */
	int mode = 1;
	boolean loading = false;
	/**
	 * Starts true and is not read in this class.
	 */
	boolean hasMore = true;
	
	ArrayList<CustomerLoto> rows = new ArrayList();
		

	
	private void initViews() {

		try {			
			this.refreshList = (PullToRefreshListView)findViewById(R.id.pullToRefreshListView);
			// PULL_FROM_START puts the refresh gesture at the top, leaving the bottom free for
			// scroll paging.
			this.refreshList.setMode(Mode.PULL_FROM_START);

			this.refreshList.setOnRefreshListener(new DayRefreshListener(this));

			this.listView = this.refreshList.getRefreshableView();			

			this.listView.setBackgroundResource(android.R.color.transparent);
			this.listView.setSelector(android.R.color.transparent);
			
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			// A null parent means no layout params come from a container; the footer gets them
			// when it is added to the list.
			this.footerView = inflater.inflate(R.layout.listview_loading, null,false); 
			this.footerView.setVisibility(View.GONE);
			// Added before setAdapter, which older Android versions require for footers. The false
			// flag makes the footer row unselectable.
			this.listView.addFooterView(this.footerView,null,false);
			
			this.items = new ArrayList();
			
			this.adapter = new SentPairAdapter(Account_CustomerLoto_ByDay.this,
					R.layout.account_customerloto_byday_customview,
					items
					);

			this.listView.setAdapter(adapter);

			this.listView.setOnScrollListener(this);
			// Taps are routed to DayItemClickListener, so this class's own onItemClick is never
			// the one registered.
			this.listView.setOnItemClickListener(new DayItemClickListener(this));

		}
		catch (Exception e) {
			Log.e("Account_CustomerLoto_ByDay.initComponents", e.toString());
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
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.account_customerloto_byday);

		this.accountId = PrefsHelper.readString(this, "account_id", "0");
		initViews();


		if (NetworkUtils.isNetworkAvailable(getBaseContext())) {

			ProgressDialog progressDialog = new ProgressDialog(Account_CustomerLoto_ByDay.this);
			new DayLotoLoadTask(this, progressDialog).execute(new String[0]);

		} 
		else {
			showToast(getString(R.string.msgCheckNetworkConnect));
		}			
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EasyTracker.getInstance().activityStop(this);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int arg2, long arg3) {
	}


	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// load the next page once the end of the list is reached
		if (totalItemCount <= (firstVisibleItem + visibleItemCount)
				&& !loading && mode == 1) {
			// Example: with 20 rows loaded, firstVisibleItem 14 and 6 rows visible, 20 <= 14 + 6
			// holds, so page goes from 0 to 1 and a new task is started. No page is requested
			// while loading is true or when mode is not 1.
			page ++;
			
			ProgressDialog progressdialog = new ProgressDialog(Account_CustomerLoto_ByDay .this);
			new DayLotoLoadTask(this, progressdialog).execute(new String[0]);			
		}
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

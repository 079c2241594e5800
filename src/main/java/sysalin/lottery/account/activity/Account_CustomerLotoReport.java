/*
 * Shows a loto report as a list whose rows are sized from the screen width. onCreate measures the
 * display first, because initViews passes that width to the ResultGridAdapter when it is built. It
 * then starts a LotoReportLoadTask with a progress dialog when the network is available, or shows
 * a connection toast otherwise. The task is handed this activity, whose package-private items,
 * reportRows and reportData lists and adapter are reachable from its package.
 */
package sysalin.lottery.account.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.widget.ListView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import sysalin.common.NetworkUtils;
import sysalin.lottery.R;
import sysalin.lottery.account.objects.ChoiceLoto;
import sysalin.lottery.adapter.ResultGridAdapter;

import java.util.ArrayList;

public class Account_CustomerLotoReport extends Activity {

	private ListView listView;

	ArrayList items;
	ResultGridAdapter adapter;
	/**
	 * Stays 0 until onCreate reads the display metrics; the adapter keeps the value it is given at
	 * construction.
	 */
	private int screenWidth = 0;
	
	ArrayList reportRows = new ArrayList();
	/**
	 * Typed as ChoiceLoto rows, unlike the raw lists beside it.
	 */
	ArrayList<ChoiceLoto> reportData = new ArrayList();
	
	private void initViews() {

		try {			

			this.listView = (ListView)findViewById(R.id.listView);		
			
			this.listView.setBackgroundResource(android.R.color.transparent);
			this.listView.setSelector(android.R.color.transparent);
			
			// The adapter's backing list; it is created anew on each initViews call.
			this.items = new ArrayList();
			
			this.adapter = new ResultGridAdapter(Account_CustomerLotoReport.this,
					R.layout.account_customerlotoreportrow_customview,
					items,
					this.screenWidth 
					);
			this.listView.setAdapter(adapter);						
		}
		catch (Exception e) {
			Log.e("Account_CustomerLotoReportRowReport.initComponents", e.toString());
		}
	}


	final void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}	

	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.account_customerlotoreport);

		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Measured before initViews so the adapter is not built with the default width of 0.
		this.screenWidth = metrics.widthPixels;

		initViews();
		

		if (NetworkUtils.isNetworkAvailable(getBaseContext())) {

			ProgressDialog progressDialog = new ProgressDialog(Account_CustomerLotoReport.this);
			// Passes no execute parameters; the task takes its context from the constructor.
			new LotoReportLoadTask(this, progressDialog).execute(new String[0]);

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
	public void onStart() {
		super.onStart();
		Log.i("log analytics", "logging");
		EasyTracker.getInstance().activityStart(this);
	}

}

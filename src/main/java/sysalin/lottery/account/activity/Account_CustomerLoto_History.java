/*
 * Shows a customer's loto pick history with a header of counts, title and date range. onCreate
 * takes the customer, nickname, rate, date strings and points from the intent extras. Without
 * extras, it falls back to the signed-in account id. From these it derives pointsText and the
 * parsed dates. initViews must run after that, because it writes those values into the header
 * views. A CustomerLotoHistoryLoader, handed this activity and a progress dialog, then loads the
 * list when the network is up.
 */
package sysalin.lottery.account.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.handmark.pulltorefresh.Mode;
import com.handmark.pulltorefresh.PullToRefreshListView;

import sysalin.common.NetworkUtils;
import sysalin.common.PrefsHelper;
import sysalin.lottery.R;
import sysalin.lottery.account.objects.CustomerLoto;
import sysalin.lottery.adapter.RegionAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Account_CustomerLoto_History extends Activity
implements OnClickListener, OnScrollListener
{


	private TextView titleView;
	private TextView dateTimeView;

	private TextView playCounter;
	TextView winCounter;

	PullToRefreshListView refreshList;
	private ListView listView;

	ArrayList<CustomerLoto> items;
	RegionAdapter adapter;

	/**
	 * Filled from the intent extras when present. customerId falls back to the stored account id
	 * only when there are no extras at all.
	 */
	String customerId = "";
	String customerNick = "";
	String lotoRate = "";
	String dateFromStr = "";
	String dateToStr = "";

	/**
	 * Left empty unless the extras carry a non-empty lotoRate; an empty value keeps playCounter at
	 * its layout visibility.
	 */
	private String pointsText = "";
	int points;
	/**
	 * Default header text showing zero points; it is written to winCounter on every initViews
	 * call.
	 */
	String pointsHtml = "Số điểm hiện tại: <font color='red'>0</font> điểm";
	int page =0 ;
	int pageSize = 20;
	boolean loading = false;
	
	/**
	 * Parses the incoming date strings in day-month-four-digit-year order with dashes.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
	/**
	 * Both dates default to the current time and are replaced only after a successful parse in
	 * onCreate.
	 */
	Date dateFrom = new Date();
	
	Date dateTo = new Date();

	ArrayList<CustomerLoto> rows = new ArrayList();

	private void initViews() {

		try {			
			
			this.titleView = (TextView) findViewById(R.id.title);
			this.dateTimeView = (TextView) findViewById(R.id.lblDateTime);
			this.playCounter = (TextView)findViewById(R.id.lblPlayCounter);
			this.winCounter = (TextView)findViewById(R.id.lblWinCounter);
			
			this.refreshList = (PullToRefreshListView)findViewById(R.id.listCustomerLotos);
			this.refreshList.setMode(Mode.PULL_FROM_END);

			this.refreshList.setOnRefreshListener(new HistoryRefreshListener(this));

			this.listView = this.refreshList.getRefreshableView();			

			this.listView.setBackgroundResource(android.R.color.transparent);
			this.listView.setSelector(android.R.color.transparent);

			this.items = new ArrayList();
			
			this.adapter = new RegionAdapter(Account_CustomerLoto_History.this,
					R.layout.account_customerloto_customview,
					items
					);

			this.listView.setAdapter(adapter);

			this.listView.setOnScrollListener(this);
			this.listView.setOnItemClickListener(new CustomerLotoItemClickListener(this));
			
			this.winCounter.setText(Html.fromHtml(pointsHtml));						
			
			// Shown only when there is text; otherwise the view keeps whatever visibility the
			// layout gives it.
			if(this.pointsText!=null&&this.pointsText.length()>0)
			{
				this.playCounter.setText(Html.fromHtml(this.pointsText));
				this.playCounter.setVisibility(View.VISIBLE);
			}	
			if(this.customerNick.length()>0)
			{
				this.titleView.setText("Lịch sử chọn Loto của " + this.customerNick);
			}
			// The range line appears only when a start date came in. The end string is printed as
			// received, even if it is null.
			if(this.dateFromStr!=null&&this.dateFromStr.length()>0)
			{
				this.dateTimeView.setText("Từ: " + this.dateFromStr + " Đến: " + this.dateToStr);
				this.dateTimeView.setVisibility(View.VISIBLE);		
			}

		}
		catch (Exception e) {
			Log.e("Account_CustomerLoto_History.initComponents", e.toString());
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

		setContentView(R.layout.account_customerloto_history);


		// Extras present means another screen asked for a specific customer's history. With no
		// extras, the user's own account is shown.
		Bundle extras = super.getIntent().getExtras();
		if (extras != null) {
			this.customerId = extras.getString("customerId");
			this.customerNick = extras.getString("customerNick");
			this.lotoRate = extras.getString("lotoRate");
			this.dateFromStr = extras.getString("dateFromStr");
			this.dateToStr = extras.getString("dateToStr");
			this.points = extras.getInt("points");		
			
			if(this.lotoRate!=null&&this.lotoRate.length()>0)
			{
				// Example: a lotoRate of "3" gives "Chiến thắng: 3 lượt gửi số kết", which
				// initViews later shows as HTML in playCounter.
				this.pointsText = "Chiến thắng: " + this.lotoRate +" lượt gửi số kết";
			}
			
			if(this.dateFromStr!=null&&this.dateFromStr.length()>0)
			{
				try {
					// The parses run in order. If dateFromStr parses but dateToStr fails, dateFrom
					// is updated while dateTo keeps the current time, and the failure is only
					// printed.
					dateFrom = dateFormat.parse(this.dateFromStr);
					dateTo = dateFormat.parse(this.dateToStr);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			
		}else
		{
			this.customerId = PrefsHelper.readString(this, "account_id", "0");
		}

		// Must follow the extras handling, since it reads pointsText, customerNick and the date
		// strings set above.
		initViews();


		if (NetworkUtils.isNetworkAvailable(getBaseContext())) {

			ProgressDialog progressDialog = new ProgressDialog(Account_CustomerLoto_History.this);
			new CustomerLotoHistoryLoader(this, progressDialog).execute(new String[0]);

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

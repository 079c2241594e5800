/*
 * Screen for loto statistics over a cycle for one loto number. onCreate takes the number from the
 * loto extra, creates items and sets up the input, labels and a pull-from-end list bound to items.
 * When a network is available it then starts ThongKeLoadTask with a progress dialog.
 * ThongKeLoadTask, ThongKeRefreshListener and ThongKeSearchClickListener each receive this
 * activity. showDepositDialog shows the text from statsData.status.
 */
package sysalin.lottery.vipservices.activity;

import android.view.Window;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.PullToRefreshListView;

import sysalin.common.AppHelper;
import sysalin.common.NetworkUtils;
import sysalin.lottery.R;
import sysalin.lottery.adapter.HighlightRowAdapter;
import sysalin.lottery.vipservices.bridge.CycleStatsLoader;

import java.util.ArrayList;

public class Vip_ThongKeLotoTheoChuKy extends Activity {
	EditText lotoInput;
	private TextView lastWinDateLabel;
	private TextView drawsSinceLabel;
	TextView resultTitleLabel;
	private Button reportButton;
	HighlightRowAdapter resultAdapter;
	PullToRefreshListView pullListView;
	private ListView listView;
	ArrayList items;
	CycleStatsLoader statsData;

	/**
	 * Paging state starts at offset 0 with pageSize 10; nothing in this class changes either
	 * value.
	 */
	int offset = 0;
	int pageSize = 10;
	String lotoNumber;
	private int periodDays;
	boolean autoLoad;
	boolean loading;

	public Vip_ThongKeLotoTheoChuKy() {
		// Kept as 00 only when the activity starts without extras; with extras but no loto key,
		// getString gives null and the input shows the text null.
		lotoNumber = "00";
		periodDays = 30;
		autoLoad = true;
		loading = false;
	}

	public void initViews() {
		lotoInput = (EditText) findViewById(R.id.txtLoto);
		lastWinDateLabel = (TextView) findViewById(R.id.lblNgayVeGanNhat);
		drawsSinceLabel = (TextView) findViewById(R.id.lblSoLanQuayChuaVe);
		resultTitleLabel = (TextView) findViewById(R.id.lblResultTitle);
		reportButton = (Button) findViewById(R.id.btnReport);
		// items must already exist, as onCreate ensures by creating it before initViews, because
		// the adapter is bound to that list object.
		resultAdapter = new HighlightRowAdapter(this,
				R.layout.vip_ngaynaynamxua_customview, items);
		pullListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
		// With PULL_FROM_END, a pull at the bottom of the list triggers the refresh listener, and
		// a pull at the top does not.
		pullListView.setMode(com.handmark.pulltorefresh.Mode.PULL_FROM_END);
		pullListView
				.setOnRefreshListener(new ThongKeRefreshListener(this));
		listView = (ListView) pullListView.getRefreshableView();
		listView.setAdapter(resultAdapter);
		listView.setCacheColorHint(-1);
		lotoInput.setText((new StringBuilder("")).append(lotoNumber)
				.toString());
		reportButton.setOnClickListener(new ThongKeSearchClickListener(this));
	}

	/**
	 * Shows msg as a long toast using the application context.
	 */
	public void showToast(String msg) {
		Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG);
		toast.show();
	}

	public void showDepositDialog() {
		// The dialog shows the status text and cannot be cancelled; its positive button uses
		// ThongKeGoToAccountsListener and its negative button uses ThongKeCancelListener.
		AlertDialog.Builder builder = new AlertDialog.Builder(
				this);
		builder.setTitle("Thông báo");
		builder.setMessage(statsData.status.getText()).setCancelable(false)
				.setPositiveButton("Nạp XU",
						new ThongKeGoToAccountsListener(this))
				.setNegativeButton(" Hủy ", new ThongKeCancelListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.vip_thongkelototheochuky);
		// Must run before initViews, which hands this list to the adapter.
		items = new ArrayList();
		Bundle extras = super.getIntent().getExtras();
		if (extras != null)
			lotoNumber = extras.getString("loto");
		initViews();
		// check network connection
		if (NetworkUtils.isNetworkAvailable(getBaseContext())) {
			// Without a network no load starts, so the list stays empty and only the
			// check-connection toast appears.
			ProgressDialog progDialog = new ProgressDialog(this);
			progDialog.setMessage("Đang tải dữ liệu...");
			(new ThongKeLoadTask(this, progDialog)).execute(new String[0]);
		} else {
			AppHelper.showToast(this,
					getResources().getString(R.string.msgCheckNetworkConnect));
		}
	}
}

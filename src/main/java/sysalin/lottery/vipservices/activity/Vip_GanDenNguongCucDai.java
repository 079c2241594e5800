/*
 * Shows a list built with HistoryRowAdapter over the items list. When a network connection is
 * available, it starts a GanDenLoadTask behind a progress dialog; otherwise it only shows a toast.
 */
package sysalin.lottery.vipservices.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import sysalin.common.AppHelper;
import sysalin.common.NetworkUtils;
import sysalin.lottery.R;
import sysalin.lottery.adapter.HistoryRowAdapter;
import sysalin.lottery.vipservices.bridge.LongAbsenceLoader;

import java.util.ArrayList;

public class Vip_GanDenNguongCucDai extends Activity{

	private ListView listView;
	HistoryRowAdapter adapter;
	LongAbsenceLoader data;
	int maxThreshold=60;
	ArrayList items;
	/**
	 * Non-cancelable, so it closes only through its Nạp XU or Hủy button, each of which is handed
	 * this activity. It reads data.result, so data must be set before this is called.
	 */
	public void showCoinDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Thông báo");
		builder.setMessage(data.result.getText()).setCancelable(false)
			   .setPositiveButton("Nạp XU", new GanDenGoToAccountsListener(this))
			   .setNegativeButton(" Hủy ", new GanDenCancelListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.vip_gandennguongcucdai);
		
		items = new ArrayList();
	    // The adapter gets the same items list the activity holds, which is empty at this point.
	    adapter = new HistoryRowAdapter(this, R.layout.vip_gandennguongcucdai_customview, items);
	    
	    listView = (ListView)findViewById(R.id.listView);
		listView.setAdapter(adapter);
		// White is used as the list's cache color hint.
		listView.setCacheColorHint(Color.WHITE);
		
		// Without a connection no task starts and the list stays empty.
		if(NetworkUtils.isNetworkAvailable(getBaseContext()))
		{
			ProgressDialog progressDialog = new ProgressDialog(Vip_GanDenNguongCucDai.this);
			progressDialog.setMessage("Đang tải dữ liệu...");
			GanDenLoadTask loadTask = new GanDenLoadTask(this,progressDialog);
			loadTask.execute();
		}
		else
			AppHelper.showToast(Vip_GanDenNguongCucDai.this, 
					getResources().getString(R.string.msgCheckNetworkConnect));
	}
}

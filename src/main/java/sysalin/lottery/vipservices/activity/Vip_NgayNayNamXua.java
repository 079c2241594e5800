/*
 * Shows one list of rows through ChargingRowAdapter. onCreate binds the list to an empty rows list
 * and, when online, starts NgayNayRateTask with this activity and a progress dialog; offline, only
 * a toast appears. showCoinDialog reads loader.result, and this class never assigns loader, so it
 * must be set before that dialog runs.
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
import sysalin.lottery.adapter.ChargingRowAdapter;
import sysalin.lottery.vipservices.bridge.DateListLoader;

import java.util.ArrayList;

public class Vip_NgayNayNamXua extends Activity {

	private ListView listView;
	ChargingRowAdapter adapter;
	/**
	 * Shared by reference with the adapter, so filling this list changes what the list view shows.
	 */
	ArrayList rows;
	DateListLoader loader;

	/**
	 * Not cancelable, so only the top-up or cancel button closes it.
	 */
	public void showCoinDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Thông báo");
		builder.setMessage(loader.result.getText()).setCancelable(false).setPositiveButton("Nạp XU", new NgayNayOpenAccountsListener(this)).setNegativeButton(" Hủy ", new NgayNayCancelListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.vip_ngaynaynamxua);
		rows = new ArrayList();
		adapter = new ChargingRowAdapter(this, R.layout.vip_ngaynaynamxua_customview, rows);
		listView = (ListView) findViewById(R.id.listView);
		listView.setAdapter(adapter);
		listView.setCacheColorHint(Color.WHITE);

		if (NetworkUtils.isOnline(getBaseContext())) {
			ProgressDialog dialog = new ProgressDialog(this);
			dialog.setMessage("Đang tải dữ liệu...");
			NgayNayRateTask task = new NgayNayRateTask(this, dialog);
			task.execute();
		} else {
			AppHelper.showToast(this, getResources().getString(R.string.msgCheckNetworkConnect));
		}
	}

}

/*
 * Menu activity that lists seven statistics screens; tapping a row calls openStatisticsScreen with
 * the row position, and each label's index in statisticsTypes matches one switch case. Every
 * screen is started for a result, and onActivityResult finishes this list with the same code when
 * a child returns 1 or 2, so a home or exit choice passes up through each screen in the chain. An
 * ad view is filled from the shared ServiceUrls.lottery value or loaded asynchronously.
 */
package sysalin.lottery;

import android.view.Window;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import sysalin.common.ServiceUrls;
import sysalin.lottery.adapter.SimpleStringAdapter;

import java.util.ArrayList;

public class lottery_thongke_list extends Activity {
	private ArrayList statisticsTypes;
	private SimpleStringAdapter adapter;
	private ListView listView;
	private android.widget.AdapterView.OnItemClickListener itemClickListener;
	ICSAdsView adsView;

	/**
	 * The listener is created before onCreate runs and keeps a reference to this activity for its
	 * clicks.
	 */
	public lottery_thongke_list()
	{
		itemClickListener = new ThongkeItemClickListener(this);
	}

	private void loadAds() {
		new ThongkeAdCallback(this).execute(new Context[] { this });
	}

	/**
	 * Indexes 0 to 3 are handled by the first switch and 4 to 6 by the second; any other value
	 * starts nothing, and exceptions from starting a screen are only logged.
	 */
	public void openStatisticsScreen(int statisticsType)
	{
		try
		{
			switch (statisticsType)
			{
			case 0:
				startActivityForResult(new Intent(this, lottery_statistics.class), 1);
				break;
			case 1:
				startActivityForResult(new Intent(this, lottery_statistics_minmax.class), 1);
				break;
			case 2:
				startActivityForResult(new Intent(this, lottery_statistics_0099.class), 1);
				break;
			case 3:
				startActivityForResult(new Intent(this, lottery_logan_statistic.class), 1);
			}

			switch (statisticsType)
			{
			case 4:
				startActivityForResult(new Intent(this, thongketheotong.class), 1);
				break;
			case 5:
				startActivityForResult(new Intent(this, thongketheodau.class), 1);
				break;
			case 6:
				startActivityForResult(new Intent(this, thongketheoduoi.class), 1);
			}
		} catch (Exception e) {
			Log.i(getClass().getSimpleName(), e.toString());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
		// Any other code, such as RESULT_CANCELED when a child closes through the back button,
		// leaves this list open.
		if (resultCode == 2) {
			setResult(2);
			finish();
		} else if (resultCode == 1) {
			setResult(1);
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.utilities);

		TextView titleLabel = (TextView)findViewById(R.id.title);
		titleLabel.setText("Thống kê");

		statisticsTypes = new ArrayList();
		statisticsTypes.add("Thống kê tần suất xuất hiện loto");
		statisticsTypes.add("Thống kê loto về nhiều về ít");
		statisticsTypes.add("Thống kê loto từ 00 - 99");
		statisticsTypes.add("Thống kê Lô gan");
		statisticsTypes.add("Thống kê loto theo tổng");
		statisticsTypes.add("Thống kê loto theo đầu");
		statisticsTypes.add("Thống kê loto theo đuôi");

		// Row order here must stay aligned with the case numbers in openStatisticsScreen.
		adapter = new SimpleStringAdapter(this, R.layout.customviewutilities, statisticsTypes);
		listView = (ListView)findViewById(R.id.listUtilites);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		listView.setCacheColorHint(-1);

		adsView = (ICSAdsView)findViewById(R.id.icsAds);

		// Reuse the cached ad if one was already loaded
		if (ServiceUrls.lottery == null)
			loadAds();
		else
			adsView.setAd(ServiceUrls.lottery);
	}

	/**
	 * Releases the ad view before the activity is torn down.
	 */
	protected void onDestroy()
	{
		adsView.release();
		super.onDestroy();
	}
}

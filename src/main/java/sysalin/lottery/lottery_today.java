/*
 * Activity that lists today's lottery results in a ListView backed by the items list and a
 * TitleSubtitleAdapter. onCreate builds the adapter, starts TodayLoadTask with a progress dialog
 * and, only when a network is available, TodayRefreshTask and the ad. updateItems refreshes the
 * list in place so the adapter, which holds the same list object, shows the new rows. Menu choices
 * and child results finish with result 1 for home or 2 for exit.
 */
package sysalin.lottery;

import android.view.Window;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.ListView;

import sysalin.common.AppHelper;
import sysalin.common.NetworkUtils;
import sysalin.common.ServiceUrls;
import sysalin.lottery.adapter.TitleSubtitleAdapter;
import sysalin.lottery.objects.model.LotteryListing;

import java.util.ArrayList;

public class lottery_today extends Activity
{
	/**
	 * The adapter is built on this exact list, so it must be changed in place, not reassigned.
	 */
	ArrayList items;
	private TitleSubtitleAdapter adapter;
	String credentials;
	ICSAdsView adsView;
	int loopCount = 1;
	private android.widget.AdapterView.OnItemClickListener itemClickListener;
	ArrayList cachedItems = new ArrayList();

	public lottery_today() {
		itemClickListener = new TodayItemClickListener(this);
	}

	/**
	 * Clears and refills the existing list, then notifies the adapter, so call it on the UI
	 * thread. Each element is cast to LotteryListing; a wrong type throws, gets printed, and
	 * leaves the list holding only the elements copied before it. Passing the items field itself
	 * clears it and copies nothing.
	 */
	final void updateItems(ArrayList items)
	{
		try
		{
			this.items.clear();
			for (int i = 0; i < items.size(); i++) {
				this.items.add((LotteryListing)items.get(i));
			}
			adapter.notifyDataSetChanged();
		} catch (Exception err) {
			err.printStackTrace();
		}
	}

	private void loadAds() {
		new TodayAdCallback(this).execute(new Context[] { this });
	}

	/**
	 * Builds a logging URL and requests it with AppHelper.fetchPage.
	 */
	protected void reportVisit()
	{
		String android_id = Settings.System.getString(getContentResolver(), "android_id");
		String manufacturer = Build.MANUFACTURER;

		String applicationLoggerUrl = ServiceUrls.getApplicationLogerUrl();
		// The URL is the logger base followed by "livexoso,android," then the manufacturer,
		// "Xo_so_hom_nay" and the android_id, all comma-separated.
		String url = applicationLoggerUrl + "livexoso,android" + "," + manufacturer + "," + "Xo_so_hom_nay" + "," + android_id;

		AppHelper.fetchPage(url);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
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
        setContentView(R.layout.lotterybyregion);

		loopCount = getResources().getInteger(R.integer.loopcount);
		// credentials holds the today URL with the uid and pwd string resources appended,
		// separated by a comma.
		credentials = new StringBuilder(String.valueOf(ServiceUrls.getLotteryTodayUrl())).append(getString(R.string.uid)).append(",").append(getString(R.string.pwd)).toString();

		items = new ArrayList();
		adapter = new TitleSubtitleAdapter(this, R.layout.customviewgroup, items);

		ListView listView = (ListView)findViewById(R.id.listLotteryByRegion);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		listView.setCacheColorHint(-1286);

		ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("loading ...");

		// The load task runs with or without a network; the refresh task and the ad depend on the
		// check below.
		new TodayLoadTask(this, progressDialog).execute(new String[0]);

		adsView = (ICSAdsView)findViewById(R.id.icsAds);

		// Without a network the ad view is left unfilled.
		if (NetworkUtils.isNetworkAvailable(getBaseContext()))
		{
			new TodayRefreshTask(this).execute(new String[0]);

			// Reuse the cached ad if one was already loaded
			if (ServiceUrls.lottery == null)
				loadAds();
			else
				adsView.setAd(ServiceUrls.lottery);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.lottery_home_menu, menu);
		return true;
	}

	protected void onDestroy()
	{
		adsView.release();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean result = true;
		switch (item.getItemId())
		{
		case R.id.lottery_detail_menu_item_home:
			setResult(1);

			finish();
			break;
		case R.id.lottery_detail_menu_item_exit:
			setResult(2);
			finish();
			break;
		default:
			result = false;
		}
		return result;
	}
}

/*
 * Loads one page of up to 5 history results for the detail screen, first from the local database
 * and then from the web service when the page is short or judged out of date. The screen's history
 * list is cleared before the load and filled in the background; afterwards it is added to the
 * screen's results, the first entry is shown on day offset 1, and newly fetched complete entries
 * may be written back to the database. Callers pass date, day index and period code as the first
 * three string parameters.
 */
package sysalin.lottery;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import sysalin.common.AppHelper;
import sysalin.common.DisplayHelper;
import sysalin.common.NetworkUtils;
import sysalin.common.ServiceUrls;
import sysalin.lottery.db.LotteryDatabase;
import sysalin.lottery.objects.model.LotteryInfo;
import sysalin.lottery.objects.model.LotteryPrize;
import sysalin.lottery.objects.model.LotteryRecord;

import java.util.ArrayList;

class PageResultLoader extends AsyncTask {
	/**
	 * Raw service response, kept from the fetch so that each entry's detail can later be extracted
	 * by its index when saving.
	 */
	private String response;
	
	/**
	 * True when the database read threw or AppHelper.isExpired reports the first entry, and either
	 * case forces a web fetch.
	 */
	boolean fetchFailed = false;
	/**
	 * Set only when the web service was actually called, and gates writing rows back to the
	 * database.
	 */
	boolean fetched = false;
	private ProgressDialog progressDialog;
	final lottery_detail_title screen;
    public PageResultLoader(lottery_detail_title screen, ProgressDialog progressDialog){
           this.screen=screen;
           this.progressDialog = progressDialog;
    }
	
	protected Boolean fetchPageResults(String... params) {

		try {
			LotteryDatabase db = LotteryDatabase.getInstance(screen);
			LotteryInfo lottery = new LotteryInfo();
			// params[1] must parse as an integer, or the whole fetch fails and returns false.
			String date = params[0];
			int dayIndex = Integer.parseInt(params[1]);
			String periodCode = params[2];

			ArrayList<LotteryRecord> hisList = new ArrayList<LotteryRecord>();
			try {
				// Pages hold 5 records with offset dayIndex * 5, so day index 2 reads records 10
				// to 14.
				hisList = db.getLotteryDatesPage(date, String.valueOf(5), String.valueOf(dayIndex*5));
			
			} catch (Exception e) {
				fetchFailed = true;
			}
			// Each stored note is parsed back into a result and appended to the screen's list,
			// which onPreExecute emptied.
			if (hisList != null){
				for (LotteryRecord record : hisList) {
					screen.historyList.add(lottery.parseDetail(record.getNote()));
				}
			}
			
           new LotteryInfo();
           // Only the first page (day index 0) is checked for expiry, using the first entry's
           // lottery id and the period code.
           if (screen.historyList != null && screen.historyList.size() > 0 && dayIndex == 0){
			       fetchFailed = AppHelper.isExpired(date, screen.historyList.get(0).getLotteryId(),periodCode);
			}
			 // Fewer than 5 cached entries or an expired first page triggers the fetch; without a
			 // network the cached entries are kept as they are.
			 if (screen.historyList.size() < 5 || fetchFailed) {
				 if (NetworkUtils.isNetworkAvailable(screen)){
				// The request fields are comma-separated: date, day index, page size 5, platform,
				// the first value of getDisplaySize, then account name and password.
				String getPageResultsByDateUrl = ServiceUrls.getPageResultByDateUrl()
							+ date + "," + dayIndex + "," + 5 + ","
						+ ServiceUrls.platform + "," + DisplayHelper.getDisplaySize(screen)[0]+"," + ServiceUrls.defaultAccountName
						+ "," + ServiceUrls.defaultPassword;
				Log.d("====getPageResultByDate01_url", getPageResultsByDateUrl);
				
			    response = lottery.decodeString(getPageResultsByDateUrl);
				// The fetched list replaces the cached entries instead of being added to them, and
				// may be null, which the post step checks.
				screen.historyList = lottery.parseLotteryList(response);
			   fetched = true; }
			}
			return true;
		} catch (Exception e) {
			Log.e("viewLottery", "error", e);
			return false;
		}
	}

	protected void applyPageResults(Boolean result) {
		// hide dialog
		try {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		}
		catch(Exception e){
		     Log.i("error", "error dissmis");
		}
		
		// The layout hidden in onPreExecute is shown again whatever the outcome.
		screen.mainLayout.setVisibility(View.VISIBLE);
		if (screen.historyList != null && screen.historyList.size() > 0) {
			screen.results.addAll(screen.historyList);
			if (screen.results.size() > 0) {
				// Only the first page (day offset 1) shows an entry right away, and that entry is
				// the first of the accumulated results.
				if (screen.dayOffset==1)
					{LotteryInfo lot = screen.results
						.get(screen.dayOffset - 1);
					screen.showResult(lot);}
			}
			// Writes back only freshly fetched pages for period codes "1" and "0".
			if (fetched && (screen.periodCode.equals("1") || screen.periodCode.equals("0")))
			{
				Log.d("====getPageResultByDate01_url", "Post");
				LotteryDatabase db = LotteryDatabase.getInstance(screen);
				for (int i = 0; i < screen.historyList.size(); i++) {
					LotteryInfo info = screen.historyList.get(i);
					String value = ((LotteryPrize) info.prizes.get(info.prizes.size() - 1))
							.getRange();
					String value0 = ((LotteryPrize) info.prizes.get(0))
							.getRange();
					// An entry whose first or last prize range still contains "..." is skipped, so
					// only entries with both ranges filled in are saved.
					if (!value.contains("...") && !value0.contains("..."))
					{
					 // Only entries whose lottery is in the database (group id above 0) are stored.
					 int lotteryId = db.getLotteryById(info.getCreateTime()).getGroupId();
					  if (lotteryId > 0 ){
					LotteryRecord record = new LotteryRecord();
					 // The create time must parse as an integer, or a NumberFormatException
					 // escapes this post-execute step.
					 record.setCount(Integer.parseInt(info.getCreateTime()));
					  // The lottery id must contain ", " followed by a dd/MM/yyyy date, which is
					  // stored as yyyy-MM-dd and used for both the title and the date.
					  record.setTitle(AppHelper.reformatDate(
							info.getLotteryId().split(", ")[1], "dd/MM/yyyy","yyyy-MM-dd"));
					record.setDate(record.getTitle());
					record.setStatus(Integer.parseInt(info.getStatus()));
					record.setIndex(lotteryId);					
					// The index i matches the entry's position in the parsed response, so each
					// note holds that entry's own detail.
					record.setNote(info.extractDetail(response, i));
					db.saveLotteryDate(record); }
					}
				}
			}
		} else {
			// With nothing to show, the day offset is stepped back so that it still points at the
			// last page that loaded.
			screen.dayOffset = screen.dayOffset - 1;
			Toast.makeText(screen.getBaseContext(),
					R.string.msgCheckNetworkConnect, Toast.LENGTH_LONG)
					.show();
		}
	}
	@Override
	protected Object doInBackground(Object... params) {
		return fetchPageResults(java.util.Arrays.copyOf(params, params.length, String[].class));
	}
	
	@Override
	protected void onPostExecute(Object o){
		applyPageResults((Boolean) o);
	}
	
	@Override
	protected void onPreExecute() {
		progressDialog.setMessage(screen.getString(R.string.msgloading));
		try {
		progressDialog.show();
		}
		catch(Exception e){
		  Log.i("error", "error show");
		}
		// Clearing here empties the list before the background load appends to it, and hiding the
		// layout keeps old content out of view during the load.
		screen.historyList.clear();
		screen.mainLayout.setVisibility(View.INVISIBLE);
	}
	

}

/*
 * Fetches the screen's list of Dream items in the background and, once it arrives, saves it to the
 * local database and re-filters the screen with the current search text. The service url is built
 * from the screen's region plus app, platform, user and password string resources, and the fetch
 * retries when the list comes back empty. The shared progress dialog is shown before the fetch and
 * dismissed afterwards, and a toast reports an empty result.
 */
package sysalin.lottery;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import sysalin.common.ServiceUrls;
import sysalin.lottery.objects.model.Dream;

class ExchangeRateLoader extends AsyncTask {
	final lottery_dream screen;
	private ProgressDialog progressDialog;
    public ExchangeRateLoader(lottery_dream Screen,ProgressDialog pd){
           this.screen=Screen;
           this.progressDialog = pd;
    }
	protected Boolean fetchExchangeRates(String... params) {

		try {
			String url = ServiceUrls.getDreamsListUrl() + screen.region
					+ "," + screen.getString(R.string.app_id)
					+ "," + screen.getString(R.string.platform_id)
					+ "," + screen.getString(R.string.uid)
					+ "," + screen.getString(R.string.pwd);
			Dream dream = new Dream();
			// Tries up to 3 times, stopping at the first non-empty list and waiting one second
			// after each empty one; a null list throws and is caught below.
			for (int i = 0; i < 3; i++) {
				screen.items = dream.parseDreams(url);
				if (screen.items.size() > 0)
					break;
				Thread.sleep(1000);
			}
			// True means no exception was thrown, even if every attempt came back empty;
			// applyExchangeRates judges the outcome from screen.items instead.
			return true;
		} catch (Exception e) {
			Log.e("l_ExchangeRate", "error", e);
			return false;
		}
	}

	/**
	 * Runs on the UI thread after the fetch. The dialog is nulled after dismissal, and a failure
	 * to dismiss is logged and does not stop the results from being applied.
	 */
	protected void applyExchangeRates(Boolean result) {
		try {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
			Log.i("error", "error dissmis");
		}
		// Covers both a fetch that threw, where items may be null, and three empty attempts.
		if (screen.items == null || screen.items.size() == 0)
			Toast.makeText(screen.getBaseContext(),
					"Không tìm thấy kết quả ", Toast.LENGTH_LONG).show();

		else {
			// The database is opened before the insert and closed after it, so each load keeps its
			// write session short.
			screen.dbHelper.openWritableDatabase();
			screen.dbHelper.insertDreams(screen.items);
			screen.dbHelper.close();
			// The query is rebuilt from whatever is in the search box now, so the new rows are
			// filtered the same way as before the load.
			screen.currentQuery = screen.buildDreamQuery(screen.searchBox.getText()
					.toString());
			screen.filterDreams(screen.currentQuery);
		}
	}
	@Override
	protected Object doInBackground(Object... params) {
		return fetchExchangeRates();
	}
	
	@Override
	protected void onPostExecute(Object o){
		applyExchangeRates((Boolean) o);
	}
	
	@Override
	protected void onPreExecute() {
		
		// A failure to show the dialog is logged and the fetch still runs.
		try {
			progressDialog.setMessage(screen.getString(R.string.msgloading));
		   progressDialog.show();
		} catch (Exception e) {
			Log.i("error", "error show");
		}
	}
	
	/**
	 * No progress is published, so this hook stays empty.
	 */
	protected void updateProgress(Void... progress) {
		
	}
	
	@Override
	protected void onProgressUpdate(Object... values) {
		updateProgress((Void[]) values);
	}
	
	}

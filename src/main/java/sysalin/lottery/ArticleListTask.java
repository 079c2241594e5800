/*
 * Loads the article list for the category screen. The background step builds a query from
 * categoryId, a fixed count of 10, the app id, the device id and the key, then repeats the parse
 * until it returns articles. The UI step dismisses the progress dialog, copies pendingItems into
 * categories and into the parallel id list items, and refreshes the adapter. pendingItems is the
 * activity field that carries the result from one thread to the other.
 */
package sysalin.lottery;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import sysalin.common.ServiceUrls;
import sysalin.lottery.objects.Article;

class ArticleListTask extends AsyncTask<String, Void, Boolean> {
	final News_Cate category;
	private ProgressDialog dialog;

	public ArticleListTask(News_Cate category, ProgressDialog dialog) {
		this.category = category;
		this.dialog = dialog;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		Boolean ret = true;
		try {

			category.query = ServiceUrls.getArticlesByCateUrl()
					+ category.categoryId + ",10,"
					+ category.getString(R.string.app_id) + ","
					+ category.deviceId + "," + category.getString(R.string.key);

			Article tmp = new Article();
			// With loopCount 3 and every attempt empty, three parses and three one-second sleeps
			// run, about 3 s plus network time. A loopCount of zero or less skips fetching and
			// leaves pendingItems as it was.
			for (int i = 0; i < category.loopCount; i++) {
				category.pendingItems = tmp.parseArticles(category.query);

				if (category.pendingItems.size() > 0) {
					break;
				}

				Thread.sleep(1000);
			}
		} catch (Exception e) {
			Log.e("viewArticle", "error", e);
			ret = false;
		}

		return ret;
	}

	@Override
	protected void onPostExecute(final Boolean success) {

		try {
			// The try/catch keeps a failure while dismissing the dialog from stopping the list
			// refresh below.
			if (this.dialog.isShowing()) {
				this.dialog.dismiss();
				this.dialog = null;
			}
		} catch (Exception e) {
			Log.i("error", "error dissmis");
		}

		// Cleared here on the UI thread, whatever the fetch gave, so a failure leaves the list empty.
		category.categories.clear();
		category.items.clear();
		if (category.pendingItems.size() > 0) {
			for (int i = 0; i < category.pendingItems.size(); i++) {
				Article temp = category.pendingItems.get(i);
				category.categories.add(temp);

				// Article ids must parse as decimal integers; each one is stored at the same index
				// as its Article in categories.
				category.items.add(Integer.parseInt(temp.getArticleId()));
			}
		}

		category.categoryAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onProgressUpdate(Void... values) {

	}

	@Override
	protected void onPreExecute() {
		try {
			dialog.setMessage(category.getString(R.string.msgloading));
			dialog.show();
		} catch (Exception e) {
			Log.i("error", "error show");
		}
	}

}

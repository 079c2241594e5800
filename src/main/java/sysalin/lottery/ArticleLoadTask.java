/*
 * Fetches one article by the id in params[0] into the activity's articleModel on a background
 * thread. On the UI thread it shows an article chosen by pageOffset and records it in nextArticles
 * or prevArticles. extraText and articleModel are activity fields that are written in the
 * background step and read in onPostExecute.
 */
package sysalin.lottery;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import sysalin.common.ServiceUrls;
import sysalin.lottery.objects.Article;

class ArticleLoadTask extends AsyncTask<String, Void, Boolean> {
	private ProgressDialog dialog;
	final News_Article activity;

	public ArticleLoadTask(News_Article activity, ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		Boolean ret;
		try {
			activity.extraText = ServiceUrls.getArticlesByIdUrl() + params[0]
					+ "," + activity.getString(R.string.app_id) + ","
					+ activity.deviceId + "," + activity.getString(R.string.key);
			activity.articleModel = activity.articleModel
					.parseArticle(activity.extraText);
			ret = true;
		} catch (Exception e) {
			Log.e("viewArticle", "error", e);
			ret = false;
		}

		return ret;
	}

	@Override
	protected void onPostExecute(final Boolean success) {
		try {
			if (this.dialog.isShowing()) {
				this.dialog.dismiss();
				this.dialog = null;
			}
		} catch (Exception e) {
			Log.i("error", "error dissmis");
		}

		// The success flag is not checked here, so the branch depends only on the lists,
		// articleModel and pageOffset. With pageOffset 1 and a non-empty prevArticles, the first
		// cached previous article is shown. Otherwise an article with a non-empty id is added to
		// nextArticles when pageOffset > 0, or to prevArticles when pageOffset <= 0, and then
		// shown. An empty id shows nothing.
		if (activity.prevArticles.size() > 0 && activity.pageOffset == 1) {
			int pos = activity.pageOffset - 1;
			Article tmp = activity.prevArticles.get(pos);
			activity.showArticle(tmp);

		} else if (activity.articleModel.getArticleId().length() > 0
				&& activity.pageOffset > 0) {
			activity.nextArticles.add(activity.articleModel);
			activity.showArticle(activity.articleModel);
		} else if (activity.articleModel.getArticleId().length() > 0
				&& activity.pageOffset <= 0) {
			activity.prevArticles.add(activity.articleModel);
			activity.showArticle(activity.articleModel);
		}
	}

	@Override
	protected void onPreExecute() {
		try {
			dialog.setMessage(activity.getString(R.string.msgloading));
			dialog.show();
		} catch (Exception e) {
			Log.i("error", "error show");
		}
	}

}

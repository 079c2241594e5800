/*
 * Base task whose background step parses predictions from the first URL given to execute;
 * subclasses supply onPostExecute.
 */
package sysalin.lottery;

import android.os.AsyncTask;

import sysalin.lottery.objects.Prediction;

import java.util.ArrayList;

/**
 * Fetches the Số kết figures of a URL off the UI thread; each caller shows them in onPostExecute.
 */
abstract class PredictionTask extends AsyncTask<String, Void, ArrayList<Prediction>> {
	@Override
	protected ArrayList<Prediction> doInBackground(String... urls) {
		// Only urls[0] is read; extra URLs are ignored.
		return new Prediction().parsePredictions(urls[0]);
	}
}

/*
 * Runs a fortune lookup for NguHanhActivity. onPreExecute shows the dialog. doInBackground reads
 * dateInput, saves it, builds the request string and asks fortuneModel to parse it. onPostExecute
 * closes the dialog and shows either the result or a connection error toast. birthDate and
 * fortuneModel live on the activity and carry the data between the threads.
 */
package sysalin.lottery;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import sysalin.common.PrefsHelper;
import sysalin.common.ServiceUrls;

/**
 * Fetches a fortune reading for the birth date typed into dateInput and shows it.
 */
class NguHanhLoadTask extends AsyncTask<String, Void, Boolean> {
	final NguHanhActivity activity;
	/**
	 * Used for one run: shown in onPreExecute, then dismissed in onPostExecute.
	 */
	private ProgressDialog dialog;

	public NguHanhLoadTask(NguHanhActivity activity, ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		Boolean ret;
		try {
			// The text is taken as typed, with no format check, so the request carries whatever
			// the field holds.
			activity.birthDate = activity.dateInput.getText().toString();

			// Saved in the slash form the user sees, before the slashes are replaced below.
			PrefsHelper.saveString(activity, "date_born", activity.birthDate);

			// For example, "5/3/1990" becomes "5-3-1990".
			activity.birthDate = activity.birthDate.replace("/", "-");

			StringBuilder builder = new StringBuilder();

			// Request string: URL plus date, then "android", uid and pwd, separated by commas.
			builder.append(ServiceUrls.getNguHanhUrl());
			builder.append(activity.birthDate);
			builder.append(",");
			builder.append("android");
			builder.append(",");
			builder.append(activity.getString(R.string.uid));
			builder.append(",");
			builder.append(activity.getString(R.string.pwd));

			String extraText = builder.toString();
			// parseElements is called on the current model and its return value replaces it, so
			// fortuneModel must already be set before the first run.
			activity.fortuneModel = activity.fortuneModel.parseElements(extraText);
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
				// Cleared so a later dismiss is not attempted on the same dialog.
				this.dialog = null;
			}
		} catch (Exception e) {
			Log.i("error", "error dissmis");
		}

		// Null or empty content gets the connection-error toast whether or not the background step
		// succeeded.
		if (activity.fortuneModel.getOverallFortune() != null
				&& activity.fortuneModel.getOverallFortune().length() > 0) {
			// The whole model is passed on, not only the overall text checked above.
			activity.showResult(activity.fortuneModel);
		} else {
			Toast.makeText(activity.getBaseContext(), "Lỗi kết nối ", Toast.LENGTH_LONG).show();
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

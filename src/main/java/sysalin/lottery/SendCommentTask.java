/*
 * Background task that posts a user comment. The worker thread first makes sure an account id
 * exists, fetching and saving one on first use. It then reads the form, sends it through the
 * activity's postComment and stores the reply in activity.status. onPostExecute closes the
 * progress dialog and picks a success or failure toast from that status text.
 */
package sysalin.lottery;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import sysalin.common.AppHelper;
import sysalin.common.PrefsHelper;
import sysalin.common.ServiceUrls;

class SendCommentTask extends AsyncTask<String, Void, Boolean> {
	final SendComment activity;
	private ProgressDialog dialog;
	
	public SendCommentTask(SendComment activity, ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	protected void onPreExecute() {
		// A failure while showing the dialog is only logged, and the task goes on without it.
		try {
			dialog.setMessage(activity.getString(R.string.msgloading));
			dialog.show();
		} catch (Exception ex) {
			Log.i("error", "error show");
		}

	}

	@Override
	protected Boolean doInBackground(String... params) {
		try {   
			String urlString = ServiceUrls.getCommentsInsertUrl();
			
			// get or generate account id
			String account_id = PrefsHelper.readString(activity, "account_id", "0");
			// The ANDROID_ID value is used both to request an account id and as the imei argument
			// of the comment.
			String imei =  Settings.System.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
			if(account_id.equals("0")){
				StringBuilder url = new StringBuilder(ServiceUrls.getAccountInitialUrl());
				url.append(imei).append(",").append(activity.getString(R.string.app_id)).append(",").append(activity.getString(R.string.platform_id)).append(",")
				.append(activity.getString(R.string.uid)).append(",").append(activity.getString(R.string.pwd));
	    		// Double quotes are stripped from the GET reply, so a quoted 123 is saved as 123;
	    		// once saved, later sends skip this request.
	    		account_id = (AppHelper.httpGet(url.toString()).replace("\"", ""));
	    		PrefsHelper.saveString(activity, "account_id", account_id);
	    	}
			
			String to = activity.toField.getText().toString();
			String subject = activity.subjectField.getText().toString();
			String message = activity.messageField.getText().toString();
			activity.status = activity.postComment(account_id, message, to , imei, activity.getString(R.string.platform_id), subject, urlString);
		    
			return true;
			
	     } catch (Exception ex) {
				Log.e("l_ExchangeRate", "error", ex);
				return false;
	     }

	}

	@Override
	protected void onProgressUpdate(Void... progress) {

	}

	@Override
	protected void onPostExecute(Boolean result) {
		try {
			if (dialog.isShowing()) {
				dialog.dismiss();
				// The field is cleared once the dialog has been dismissed.
				dialog = null;
			}
		} catch (Exception ex) {
			Log.i("error", "error dissmis");
		}
		// The toast depends only on the status text: any reply containing Success counts as sent.
		if(activity.status.contains("Success"))
			Toast.makeText(activity.getBaseContext(), activity.getString(R.string.Send_Comment_Success), Toast.LENGTH_LONG).show();
		else
			Toast.makeText(activity.getBaseContext(), activity.getString(R.string.Send_Comment_Fail), Toast.LENGTH_LONG).show();

	}

}

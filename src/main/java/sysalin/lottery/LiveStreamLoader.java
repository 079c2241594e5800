/*
 * Reloads the live screen's groups in the background and then refreshes the results. The progress
 * dialog is shown only while the screen is running and not already showing one, and it is
 * dismissed once the work ends. An error toast also depends on the running flag, so repeated
 * timer-driven loads can fail quietly.
 */
package sysalin.lottery;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

class LiveStreamLoader extends AsyncTask {
	final lottery_live_detail screen;
	private ProgressDialog progressDialog;
    public LiveStreamLoader(lottery_live_detail screen,ProgressDialog pd){
           this.screen=screen;
           this.progressDialog = pd;
    }

	protected Boolean fetchLiveStream(String... params) {

		try {
			// Any exception from loadGroups turns into a false result, and screen.groups keeps its
			// previous value.
			screen.groups = screen.loadGroups();
			return true;
		} catch (Exception e) {
			Log.e("viewLottery", "error"+e.getMessage());
			return false;
		}
	}

	protected void applyLiveStream(Boolean result) {
		try {
           // Exceptions thrown while refreshing or toasting are logged so that the dialog below is
           // still dismissed.
           if (result)
			screen.refreshResults();
           else if (screen.running){
			Toast.makeText(screen, "Lỗi kết nối", Toast.LENGTH_LONG).show();
         
            }
		} catch (Exception e) {
			Log.i("onPostExecute error", e.toString());
		}

		// The dialog is dismissed whatever the result, and the field is nulled so this loader
		// drops its reference.
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog=null;
		}

	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchLiveStream((String[])params);
	}
	
	@Override
	protected void onPostExecute(Object o){
		applyLiveStream((Boolean) o);
	}
	
	@Override
	protected void onPreExecute() {
		
		try {
		  // The isShowing check keeps overlapping timer loads from showing the shared dialog
		  // twice.
		  if (screen.running && !progressDialog.isShowing())
		  {
			  progressDialog.setMessage(screen.getString(R.string.msgloading));
			  progressDialog.show();
		  }
		} catch (Exception e) {
			Log.i("onPreExecute error", e.toString());
		}
	}


 
	
	}

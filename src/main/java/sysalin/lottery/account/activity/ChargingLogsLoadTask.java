/*
 * Loads one page of charging logs for Account_CustomerChargingLogs in the background and appends
 * them to the list on the UI thread. Each run stores a new ChargeLogLoader in customerInfo and
 * fills it using pageSize and page; showChargingLogs then reads its logs list. onPreExecute sets
 * loading, and both result branches clear it. The blocking progress dialog appears only for page
 * 0.
 */
package sysalin.lottery.account.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import sysalin.lottery.account.objects.ChargeLogLoader;

class ChargingLogsLoadTask extends AsyncTask<String, Void, Boolean>{
	final Account_CustomerChargingLogs logs;
	private ProgressDialog progressDialog;
	
	public ChargingLogsLoadTask(Account_CustomerChargingLogs owner, ProgressDialog progressDialog){
		this.logs = owner;
    	this.progressDialog = progressDialog;
    }
    
    protected Boolean loadChargingLogs(String...params){
    	try {
    		logs.customerInfo = new ChargeLogLoader();
    		// The arguments are passed as pageSize first, then page.
    		logs.customerInfo.loadChargeLogs(logs, logs.pageSize, logs.page);
    		
    		return true;
    	} catch (Exception e) {
    		Log.e("Loading SMS Message Error", "error", e);
    		return false;
    	}
    }
    
    protected void onProgress( Void...progress ) {
    	
    }
    
    protected void showChargingLogs(Boolean result){
       	if(result){
    		if(logs.customerInfo.logs.size() > 0){
    			for(int i=0; i<logs.customerInfo.logs.size(); i++)
    				logs.transactions.add(logs.customerInfo.logs.get(i));
    			
    			logs.adapter.notifyDataSetChanged();
    		}
    		else
    		{
    			// An empty first page shows the "no transactions" toast. An empty later page
    			// decrements page, for example from 2 back to 1, so the page counter points at the
    			// last page that had rows.
    			if(logs.page == 0)
    				logs.showToast("Chưa có  giao dịch nào");
    			else
    				logs.page--;
    		}
    		
    		// loading blocks overlapping requests. It is cleared when a load finishes.
    		logs.loading = false;
    	}
    	else{
    		logs.showToast("Lỗi kết nối đến máy chủ. Bạn vui lòng thử lại sau!");
    		logs.loading = false;
    	}
    	
    	if (progressDialog.isShowing()) {
			 progressDialog.dismiss();
		}
    	
    	// Stops the pull-to-refresh indicator after either outcome.
    	logs.refreshList.onRefreshComplete();
    }
    
    @Override
	protected Boolean doInBackground(String... params) {
		return loadChargingLogs(params);
	}
	
	
	@Override
	protected void onPostExecute(Boolean result) {
		showChargingLogs(result);
	}
	
	@Override
	protected void onPreExecute () {
		// Later pages show no dialog and rely on the pull-to-refresh indicator.
		if(logs.page == 0){
			progressDialog.setMessage("Loading...");
			progressDialog.show();
		}
		logs.loading = true;
	}

	@Override
	protected void onProgressUpdate(Void... progress) {
		onProgress(progress);
	}
}

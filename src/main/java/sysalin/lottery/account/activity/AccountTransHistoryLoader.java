/*
 * Loads one page of transaction history for Account_Trans_History in the background and appends it
 * to the displayed list. typeId 1 selects SMS charging logs; any other value selects card charging
 * logs. Both use accountId, page and pageSize. onPreExecute sets allLoaded to true, and a
 * successful load sets it back to false.
 */
package sysalin.lottery.account.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import sysalin.lottery.account.objects.ChargingLogRepository;

class AccountTransHistoryLoader extends AsyncTask <String, Void, Boolean>{
	final Account_Trans_History history;
	private ProgressDialog progressDialog;
	
	public AccountTransHistoryLoader(Account_Trans_History owner, ProgressDialog progressDialog){
		this.history = owner;
    	this.progressDialog = progressDialog;
    }
    
    protected Boolean loadHistory(String...params){
    	try {
    		// The list is emptied and then replaced by the fetch result, so it holds only the
    		// current page.
    		this.history.cachedTransactions.clear();
    		if(this.history.typeId == 1) //If we are loading sms charged
    			this.history.cachedTransactions = ChargingLogRepository.fetchSmsChargingLogs(history, Integer.parseInt(this.history.accountId), this.history.page, this.history.pageSize);
    		else
    			this.history.cachedTransactions = ChargingLogRepository.fetchCardChargingLogs(history, Integer.parseInt(this.history.accountId), this.history.page, this.history.pageSize);
    		return true;
    	} catch (Exception e) {
    		Log.e("Loading SMS Message Error", "error", e);
    		return false;
    	}
    }
    
    protected void onProgress( Void...progress ) {
    	
    }
    
    protected void showHistoryResult(Boolean result){
    	if(result){
    		if(this.history.cachedTransactions.size() > 0){
    			for(int i=0;i<this.history.cachedTransactions.size(); i++)
    				this.history.transactions.add(this.history.cachedTransactions.get(i));
    			
    			this.history.adapter.notifyDataSetChanged();
    		}
    		else
    		{
    			// Page 0 with no rows means there is no history at all. A later empty page
    			// decrements page, for example from 3 back to 2, undoing the advance to a page
    			// that had no rows.
    			if(this.history.page == 0)
    				history.showToast("Chưa có  giao dịch nào");
    			else
    				this.history.page--;
    		}
    		
    		// Reset only in the success branch. After a failed load, allLoaded keeps the true
    		// value set by onPreExecute.
    		this.history.allLoaded = false;
    	}
    	else{
    		history.showToast("Lỗi kết nối đến máy chủ. Bạn vui lòng thử lại sau!");
    	}
    	
    	if (progressDialog.isShowing()) {
			 progressDialog.dismiss();
		}
    	
    	// Stops the pull-to-refresh indicator whatever the result.
    	this.history.transactionsList.onRefreshComplete();
    }
    
    @Override
	protected Boolean doInBackground(String... params) {
		return loadHistory(params);
	}
	
	
	@Override
	protected void onPostExecute(Boolean result) {
		showHistoryResult(result);
	}
	
	@Override
	protected void onPreExecute () {
		// Only the first page shows the blocking dialog; later pages rely on the pull-to-refresh
		// indicator.
		if(this.history.page == 0){
			progressDialog.setMessage("Loading...");
			progressDialog.show();
		}
		this.history.allLoaded = true;
	}

	@Override
	protected void onProgressUpdate(Void... progress) {
		onProgress(progress);
	}
}

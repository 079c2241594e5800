/*
 * Loads a page of CustomerLoto rows and merges them into the items behind the adapter. A refresh
 * (page 0 with hasMore false, as set by DayRefreshListener) puts new rows at the top and skips ids
 * already near the head; any other load appends. A full page shows the footer and sets mode 1; a
 * short page hides it and sets mode 0. loading marks a running load.
 */
package sysalin.lottery.account.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import sysalin.lottery.account.objects.CustomerLoto;
import sysalin.lottery.account.objects.CustomerLotoLoader;

class DayLotoLoadTask extends AsyncTask<String, Void, Boolean>{
	final Account_CustomerLoto_ByDay day;
	private ProgressDialog progressDialog;
	
	public DayLotoLoadTask(Account_CustomerLoto_ByDay owner, ProgressDialog progressDialog){
		this.day = owner;
    	this.progressDialog = progressDialog;
    }
    
    protected Boolean loadDayLotos(String...params){
    	try {
    		day.rows.clear();
    		// rows holds only the page just fetched, and showDayLotos reads it to merge.
    		day.rows = CustomerLotoLoader.loadByPlayDate(day, "", day.page, day.pageSize);
    		
    		return true;
    	} catch (Exception e) {
    		Log.e("Loading SMS Message Error", "error", e);
    		return false;
    	}
    }
    
    protected void onProgress( Void...progress ) {
    	
    }
    
    protected void showDayLotos(Boolean result){
       	if(result){
       		if(day.page == 0 && day.hasMore == false){
       			// Walking backwards while inserting at index 0 keeps the page order. Rows A, B, C
       			// insert C first, then B, then A, leaving A, B, C on top.
       			for(int i = day.rows.size() - 1 ; i >= 0 ; i--){
       				CustomerLoto loto = day.rows.get(i);
       				
       				boolean existed = false;
       				
       				// Only the first pageSize items are checked for the same id, so a matching row
       				// further down the list is not detected.
       				for(int j = 0 ; j < day.pageSize && j < day.items.size(); j++){
       					if(day.items.get(j).getCustomerLotoId() == loto.getCustomerLotoId()){
       						existed = true;
       						break;
       					}
       				}

       				if(existed == false){
       					day.items.add(0 , loto);
       				}
       			}
       		}
       		else{
       			for(int i = 0; i < day.rows.size(); i++){
       				day.items.add(day.rows.get(i));
       			}
       		}
    		
    		// With pageSize 20, a page of 20 rows shows the footer to offer more, and a page of 13
    		// hides it.
    		if(day.rows.size() == day.pageSize){
    			day.footerView.setVisibility(View.VISIBLE);
    			day.mode = 1;
    		} else {
    			day.footerView.setVisibility(View.GONE);
    			day.mode = 0;
    		}
    		
    		// The toast appears only when nothing has ever been loaded, not just when this page
    		// was empty.
    		if(day.items.size() <= 0){
    			day.showToast("Chưa có bản ghi nào");
    		} else {
    			day.adapter.notifyDataSetChanged();
    		}
    		
    		day.loading = false;
    	}
    	else{
    		day.showToast("Lỗi kết nối đến máy chủ. Bạn vui lòng thử lại sau!");
    	}
    	
    	if (progressDialog.isShowing()) {
			 progressDialog.dismiss();
		}
    	
    	day.refreshList.onRefreshComplete();
    }
    
    @Override
	protected Boolean doInBackground(String... params) {
		return loadDayLotos(params);
	}
	
	
	@Override
	protected void onPostExecute(Boolean result) {
		showDayLotos(result);
	}
	
	@Override
	protected void onPreExecute () {
		// A pull refresh sets hasMore to false, so it skips this dialog and uses the pull
		// indicator instead.
		if(day.hasMore == true && day.page == 0){
			progressDialog.setMessage("Loading...");
			progressDialog.show();
		}
		day.loading = true;
	}

	@Override
	protected void onProgressUpdate(Void... progress) {
		onProgress(progress);
	}
}

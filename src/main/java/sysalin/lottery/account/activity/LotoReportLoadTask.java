/*
 * Builds a 10 by 10 grid covering the numbers 0 to 99, filled in with the loto choices returned by
 * the server. In the background it fills reportRows with 100 placeholder ChoiceLoto entries and
 * fetches reportData. On the UI thread each fetched entry overwrites the placeholder at its
 * number. The rows are then cut into ten ChoiceLotoList items of ten numbers each and handed to
 * the adapter.
 */
package sysalin.lottery.account.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import sysalin.lottery.R;
import sysalin.lottery.account.objects.ChoiceLoto;
import sysalin.lottery.account.objects.ChoiceLotoList;
import sysalin.lottery.account.objects.ChoiceLotoRepository;

class LotoReportLoadTask extends AsyncTask<String, Void, Boolean>{
	final Account_CustomerLotoReport report;
	private ProgressDialog progressDialog;
	
	public LotoReportLoadTask(Account_CustomerLotoReport owner, ProgressDialog progressDialog){
		this.report = owner;
    	this.progressDialog = progressDialog;
    }
    
    protected Boolean loadLotoReport(String...params){
    	try {
    		
    		// Each placeholder's index equals its loto number, with zero values and the default
    		// icon, so a fetched entry can be put in place by number.
    		for(int i = 0; i < 100; i++){
    			this.report.reportRows.add(new ChoiceLoto(i,0,0,R.drawable.icon_sao_xam,""));
    		}   		
    		
    		this.report.reportData = ChoiceLotoRepository.fetchTopChoiceLotos(this.report, "");
    		
    		return true;
    	} catch (Exception e) {
    		Log.e("Loading SMS Message Error", "error", e);
    		return false;
    	}
    }
    
    protected void onProgress( Void...progress ) {
    	
    }
    
    protected void showLotoReport(Boolean result){
    	
       	if(result){
    		if(this.report.reportData.size() > 0){
    			
    			for(int i = 0;i<this.report.reportData.size();i++){
    				ChoiceLoto loto = this.report.reportData.get(i);
    				
    				// getLotoNumber must be in 0 to 99; any other value throws from set().
    				this.report.reportRows.set(loto.getLotoNumber(), loto);
    			}
    			
    		} 
    		else{
    			// With no data, the grid is still built from the placeholders alone.
    			this.report.showToast("Chưa có cặp Lô nào được chọn!");
    		}
    		
    		// Row r takes the numbers r*10 to r*10+9; for example, row 3 holds 30 to 39.
    		for(int row = 0; row < 10; row++){ 				
    			ChoiceLotoList item = new ChoiceLotoList();
    			
    			for(int colum = row * 10; colum < row * 10 + 10; colum++){
    				item.getChoiceLotos().add(this.report.reportRows.get(colum));
    			}
    			
    			this.report.items.add(item);
    		}
    		
    		this.report.adapter.notifyDataSetChanged();
    	}
    	else{
    		this.report.showToast("Lỗi kết nối đến máy chủ. Bạn vui lòng thử lại sau!");
    	}
    	
    	if (progressDialog.isShowing()) {
			 progressDialog.dismiss();
		}
    }
    
    @Override
	protected Boolean doInBackground(String... params) {
		return loadLotoReport(params);
	}
	
	
	@Override
	protected void onPostExecute(Boolean result) {
		showLotoReport(result);
	}
	
	@Override
	protected void onPreExecute () {
		progressDialog.setMessage("Đang tải...");
		progressDialog.show();
	}

	@Override
	protected void onProgressUpdate(Void... progress) {
		onProgress(progress);
	}
}

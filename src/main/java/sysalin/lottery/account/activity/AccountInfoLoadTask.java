/*
 * Loads the data for the account screen off the UI thread and then fills the screen with it. In
 * the background, loadAccountInfo first resolves the service code. When the stored code is missing
 * it fetches one from the server and saves it in preferences. It then fetches payment packages,
 * the balance and promotion entries into fields of the owning Accounts activity. showAccountInfo
 * runs afterwards on the UI thread: it copies the packages into smsPackages, shows the promotions
 * and the balance, and closes the progress dialog that onPreExecute opened.
 */
package sysalin.lottery.account.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;
import android.view.View;

import sysalin.common.AppHelper;
import sysalin.common.PrefsHelper;
import sysalin.common.ServiceUrls;
import sysalin.common.TextFormatter;
import sysalin.lottery.R;
import sysalin.lottery.account.objects.PaymentPromotionRepository;

class AccountInfoLoadTask extends AsyncTask<String, Void, Boolean>{
	final Accounts accounts;
	private ProgressDialog progressDialog;
	
	public AccountInfoLoadTask(Accounts owner, ProgressDialog progressDialog){
		this.accounts = owner;
    	this.progressDialog = progressDialog;
    }
    
    /**
     * Runs on the worker thread. Any exception from the network or parsing calls is logged and
     * turned into false, which sends showAccountInfo into its error branch.
     */
    protected Boolean loadAccountInfo(String...params){
    	try {
    		this.accounts.serviceCode = PrefsHelper.readString(this.accounts, "account_id", "0");
			
			// readString returns "0" when nothing was ever saved, so a first run takes this
			// branch. So does a stored "0", "-1" or an empty string.
			if(this.accounts.serviceCode.length()<=0 || this.accounts.serviceCode.equals("0") || this.accounts.serviceCode.equals("-1")){
		    	this.accounts.serviceCode = AppHelper.httpGet(ServiceUrls.getAccountInitialUrl()).replace("\"", "");
				
				// The account URL is the initial-account URL followed by accountId and the app_id,
				// platform_id, uid and pwd resources, separated by commas. Quote characters are
				// stripped from the reply, so a quoted string becomes the bare code.
				String accountUrl = ServiceUrls.getAccountInitialUrl() + this.accounts.accountId + ","
				+ this.accounts.getString(R.string.app_id) + "," + this.accounts.getString(R.string.platform_id) + "," + this.accounts.getString(R.string.uid) + "," + this.accounts.getString(R.string.pwd);
		    	this.accounts.serviceCode = AppHelper.httpGet(accountUrl).replace("\"", "");
		    	
				// Only a usable code is saved. After a failed lookup, the next load still sees the
				// default and asks the server again.
				if (this.accounts.serviceCode != null && this.accounts.serviceCode.length() > 0 && !this.accounts.serviceCode.equals("0") && !this.accounts.serviceCode.equals("-1"))
					PrefsHelper.saveString(this.accounts, "account_id", this.accounts.serviceCode);
			} 
    		
    		String baseUrl = ServiceUrls.getServicePaymentUrl();
    		String requestUrl = baseUrl + this.accounts.getString(R.string.pwd) + ",android," + this.accounts.getString(R.string.uid) + "," + this.accounts.getString(R.string.pwd);
    		// mobilePackages is replaced by whatever the payment URL parses into. showAccountInfo
    		// treats an empty result as a server error.
    		this.accounts.mobilePackages = this.accounts.currentPackage.parseServicePayments(requestUrl);
    		
    		String chargeInfoUrl = ServiceUrls.getBalanceUrl() + this.accounts.serviceCode + "," + this.accounts.getString(R.string.app_id) + ",android," + this.accounts.getString(R.string.uid) + "," + this.accounts.getString(R.string.pwd);
    		// chargeInfo keeps the raw balance value that showAccountInfo later parses into
    		// retryCount.
    		this.accounts.chargeInfo = this.accounts.chargeInfo.parseValue(chargeInfoUrl);
    		
    		// pendingOrders holds the promotion entries whose descriptions are joined into
    		// promotionLabel.
    		this.accounts.pendingOrders = PaymentPromotionRepository.fetchPaymentPromotionTimes(this.accounts, 0);
   		
    		return true;
    	} catch (Exception e) {
    		Log.e("Loading SMS Message Error", "error", e);
    		return false;
    	}
    }
    
    protected void onProgress( Void...progress ) {
    	
    }
    
    protected void showAccountInfo(Boolean result){
    	if(result){
    		// An empty package list shows the error toast even when loading succeeded. The balance
    		// line below is still updated.
    		if(this.accounts.mobilePackages.size()>0){
    			// Packages are appended to smsPackages. The SMS button checks that list before it
    			// opens its dialog.
    			for(int i=0;i<this.accounts.mobilePackages.size(); i++)
    				this.accounts.smsPackages.add(this.accounts.mobilePackages.get(i));
    			
    			if(this.accounts.pendingOrders.size() > 0){
					String htmlPromo = "";
					
					for(int i=0;i<this.accounts.pendingOrders.size();i++){
						// <br/> goes only between entries. For example, descriptions A and B give
						// "A<br/>B", which Html.fromHtml renders as two lines.
						if(htmlPromo.length() > 0) htmlPromo += "<br/>";
						htmlPromo += this.accounts.pendingOrders.get(i).getPromotionDesc();
					}
					
					this.accounts.promotionLabel.setText(Html.fromHtml(htmlPromo));
					this.accounts.promotionLabel.setVisibility(View.VISIBLE);
				}
    		}
    		else
    		{
    			this.accounts.showToast("Lỗi kết nối đến máy chủ. Bạn vui lòng thử lại sau!");
    		}
    		
    		// If the balance value is not an integer, the exception is swallowed and retryCount
    		// keeps its previous value. That previous value is what gets displayed.
    		try {
				this.accounts.retryCount = Integer.valueOf(this.accounts.chargeInfo.getValue());
			} catch (Exception e) {
			}
			
			// The number is grouped with "." as the separator before it is put into the balance
			// text.
			this.accounts.balanceLabel.setText("Tài khoản của bạn có: " + new TextFormatter().formatThousands(this.accounts.retryCount, ".") + " xu");
    	}
    	else{
    		this.accounts.showToast("Lỗi kết nối đến máy chủ. Bạn vui lòng thử lại sau!");
    	}
    	
    	if (progressDialog.isShowing()) {
			 progressDialog.dismiss();
		}
    }
    
    @Override
	protected Boolean doInBackground(String... params) {
		return loadAccountInfo(params);
	}
	
	
	@Override
	protected void onPostExecute(Boolean result) {
		showAccountInfo(result);
	}
	
	@Override
	protected void onPreExecute () {
		// Runs on the UI thread before doInBackground, so the dialog is visible for the whole
		// load.
		this.progressDialog.setMessage("Loading...");
		this.progressDialog.show();
	}

	@Override
	protected void onProgressUpdate(Void... progress) {
		onProgress(progress);
	}
}

package sysalin.lottery;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import sysalin.common.CodeMessage;
import sysalin.common.DisplayHelper;
import sysalin.common.PrefsHelper;
import sysalin.lottery.objects.Registration;

/**
 * First step of the VIP load chain. It ensures an account id exists, then hands the same progress
 * dialog to VipSmsLoadTask.
 */
class LoadAccountTask extends AsyncTask
{
	final Lottery_Vipservices vipServices;
	private ProgressDialog progressDialog;
		
	public LoadAccountTask(Lottery_Vipservices vipservices, ProgressDialog progressDialog)
	{
		super();
		vipServices = vipservices;
		this.progressDialog = progressDialog;
	}

	/**
	 * Runs on a background thread and assigns vipServices.accountId from that thread.
	 */
	protected Void loadAccountInBackground(Void params[])
	{
        try {
            int lastAccountVersion = PrefsHelper.readInt(vipServices, "Account_For_Version", 0);
            int currentVersion = DisplayHelper.getVersionCode(vipServices);
            
            // Register again after an app update or when no valid account is stored
            if (lastAccountVersion < currentVersion ||
            		vipServices.accountId.length() <= 0 || 
            		vipServices.accountId.equals("0") || 
            		vipServices.accountId.equals("-1")) {
            	
            	// A code above zero is the new account id. Zero or a negative code leaves the
            	// stored id and version unchanged, so registration is retried on the next load.
            	CodeMessage accountInfo = Registration.registerCustomer(vipServices);
            	
            	if (accountInfo.getCode() > 0) {
            		vipServices.accountId = new StringBuilder(String.valueOf(accountInfo.getCode())).toString();
            		
					PrefsHelper.saveString(vipServices, "account_id", vipServices.accountId);
					// The version is saved only after a successful registration, so a failed one
					// is retried.
					PrefsHelper.saveInt(vipServices, "Account_For_Version", currentVersion);            	
            	}
            }            
        } catch (Exception err) {
            err.printStackTrace();
        }
		return null;
	}
	
	 protected void onAccountLoaded(Void result) {
		 
         // "0" and "-1" mean there is no account, so the dialog is closed before asking the user
         // to create one. Otherwise the dialog stays up for VipSmsLoadTask to dismiss, including
         // when the id is empty.
         if (vipServices.accountId.equals("0") ||
        		 vipServices.accountId.equals("-1")) {
             if (progressDialog.isShowing()) {
                 progressDialog.dismiss();
             }
         	vipServices.showCreateAccountDialog();
         } else {
 			new VipSmsLoadTask(vipServices, progressDialog).execute(new String[0]);
         }
	 }
	
	protected Object doInBackground(Object aobj[])
		{
			return loadAccountInBackground(new Void[0]);
		}
	
	protected void onPostExecute(Object obj)
	{
		onAccountLoaded((Void)obj);
	}
	
	protected void onPreExecute()
	{
		progressDialog.setMessage("Đang tải dữ liệu...");
		progressDialog.show();
	}
}

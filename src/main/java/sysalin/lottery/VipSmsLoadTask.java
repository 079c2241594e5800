/*
 * Runs ChargeTypeLoader.loadChargeTypes off the UI thread for a Lottery_Vipservices screen, then
 * on the UI thread asks that screen to update its fee display. The raw AsyncTask hooks only
 * forward to named methods: doInBackground to loadSmsMessages, onPostExecute to onSmsLoaded,
 * onProgressUpdate to onProgressReported. The progress dialog belongs to the caller, so this task
 * only shows it when needed and dismisses it at the end.
 */
package sysalin.lottery;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import sysalin.lottery.account.objects.ChargeTypeLoader;

	/**
	 * Second step of the chain. It loads charge types, then refreshes the fee display and closes
	 * the dialog shared with LoadAccountTask.
	 */
	class VipSmsLoadTask extends AsyncTask
	{
		final Lottery_Vipservices vipServices;
		private ProgressDialog progressDialog;
		
		public VipSmsLoadTask(Lottery_Vipservices vipservices, ProgressDialog progressDialog)
		{
			super();
			vipServices = vipservices;
			// The caller keeps ownership of the dialog; this task only shows or dismisses it.
			this.progressDialog = progressDialog;
		}
		
		/**
		 * Returns false on any failure. onSmsLoaded ignores the result and refreshes the fee
		 * display either way.
		 */
		protected Boolean loadSmsMessages(String params[])
		{
			try {
				ChargeTypeLoader.loadChargeTypes(vipServices);
				
				return true;
			} catch (Exception err) {
				Log.e("Loading SMS Message Error", "error", err);
			}
			return false;
		}
		
		protected void onSmsLoaded(Boolean result) {
			vipServices.updateFeeDisplay();
			
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
		
		protected void onProgressReported(Void values[])
		{
		}
		
		protected Object doInBackground(Object aobj[])
		{
			// loadSmsMessages ignores its array, so an empty one is passed; the Boolean it returns
			// reaches onPostExecute as an Object.
			return loadSmsMessages(new String[0]);
		}
		
		protected void onPostExecute(Object obj)
		{
			// The cast holds because doInBackground always returns the Boolean from
			// loadSmsMessages.
			onSmsLoaded((Boolean)obj);
		}
		
		protected void onPreExecute()
		{
			// LoadAccountTask hands over a dialog that is already showing, so it is shown again
			// only if it was closed.
			if (!progressDialog.isShowing()) {
				progressDialog.setMessage("Đang tải dữ liệu...");
				progressDialog.show();
			}
		}
		
		protected void onProgressUpdate(Object aobj[])
		{
			onProgressReported((Void[])aobj);
		}
	}

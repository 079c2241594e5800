/*
 * Times out the wait for the activation reply SMS. onTick only logs the remaining seconds.
 * onFinish, if the wait dialog is still open, closes it and shows the SMS error alert when
 * lastMessage is blank. ActivationSmsReceiver also calls onFinish directly after cancelling, and
 * since lastMessage is set by then, no alert appears.
 */
package sysalin.lottery.account.activity;

import android.os.CountDownTimer;
import android.util.Log;

import sysalin.common.AppHelper;
import sysalin.lottery.R;

class SmsCountdownTimer extends CountDownTimer {
	final Accounts accounts;
	
	public SmsCountdownTimer(Accounts owner, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.accounts = owner;
	}

	@Override
	public void onFinish() {
		if (this.accounts.waitDialog.isShowing()) { 
			this.accounts.waitDialog.dismiss();
			
			if (AppHelper.isBlank(this.accounts.lastMessage)) 
				AppHelper.showAlert(this.accounts.activity, this.accounts.getResources().getString(R.string.account_sms_error));
		}
		
	}

	@Override
	public void onTick(long millisUntilFinished) {
		Log.e("second", ""+millisUntilFinished/1000);
	}
}

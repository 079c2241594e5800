/*
 * Counts down the wait for the activation reply and, on finish, closes AppPro's progress dialog.
 * The error alert appears only if that dialog was still showing and no reply body is stored. A
 * finish after the receiver handled a reply therefore shows nothing.
 */
package sysalin.lottery.account.objects;

import android.app.AlertDialog;
import android.os.CountDownTimer;
import android.util.Log;

import sysalin.lottery.R;

class SmsTimeoutTimer extends CountDownTimer {
    final AppPro activity;

    public SmsTimeoutTimer(AppPro activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
            if (activity.smsBody == null || activity.smsBody.equals("null") || activity.smsBody.equals("")) {
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
                alertBuilder.setMessage(activity.getResources().getString(R.string.account_sms_error)).setPositiveButton("OK", new SmsErrorDialogListener(this));
                alertBuilder.show();
            }
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Logs whole seconds left: 29500 ms logs 29.
        Log.e("second", "" + millisUntilFinished / 1000);
    }
}

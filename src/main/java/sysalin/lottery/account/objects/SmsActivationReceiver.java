/*
 * Handles the activation reply broadcast for AppPro. It takes the sms_body extra and splits it on
 * '#'. With exactly two parts it stores the trimmed status and expiry date. A SUCCESS status in
 * any case saves ADS_FLAG 0 and the expiry, and switches to the success message. A body that is
 * null, the text "null" or empty is ignored, leaving the timeout timer to report the failure.
 */
package sysalin.lottery.account.objects;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import sysalin.lottery.R;

class SmsActivationReceiver extends BroadcastReceiver {

    final AppPro activity;

    SmsActivationReceiver(AppPro appPro) {
        super();
        activity = appPro;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            activity.smsBody = bundle.getString("sms_body");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The failure text is the default; only a parsed SUCCESS replaces it.
        activity.message = activity.getResources().getString(R.string.active_fail);
        if (activity.smsBody != null && !activity.smsBody.equals("null") && !activity.smsBody.equals("")) {
            try {
                String[] info = activity.smsBody.split("#");
                Log.e("AppPro", activity.smsBody);
                // With any other part count, status and expireDate keep their earlier values and
                // the failure message is shown.
                if (info.length == 2) {
                    activity.status = info[0].trim();
                    activity.expireDate = info[1].trim();

                    if (activity.status.toUpperCase().equals("SUCCESS")) {
                        sysalin.common.PrefsHelper.saveInt(activity, "ADS_FLAG", 0);
                        sysalin.common.PrefsHelper.saveString(activity, "ADS_EXPIRE_DATE", activity.expireDate);
                        activity.message = activity.activity.getResources().getString(R.string.active_success);
                        Log.e("AppPro", "success");
                    } else {
                        Log.e("AppPro", "fail");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // cancel stops the countdown and the direct onFinish call dismisses the dialog at
            // once. Because smsBody is non-empty here, onFinish shows no timeout error.
            activity.timer.cancel();
            activity.timer.onFinish();
            activity.progressDialog.dismiss();

            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity.activity);
            alertBuilder.setTitle("Thông báo").setMessage(activity.message).setPositiveButton(android.R.string.ok, new ActivationResultListener(this));
            alertBuilder.show();
        }
    }
}

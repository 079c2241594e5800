/*
 * Handles the activate button. While the stored ADS_FLAG reads 1, which is also the fallback
 * passed to readInt, it sends the activation SMS. Once the receiver has saved 0, it only shows the
 * success toast.
 */
package sysalin.lottery.account.objects;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import sysalin.lottery.R;

class ActivateClickListener implements View.OnClickListener {
    final AppPro activity;

    ActivateClickListener(AppPro appPro) {
        super();
        activity = appPro;
    }

    @Override
    public void onClick(View v) {
        PreferenceManager.getDefaultSharedPreferences(activity.activity);
        int adsFlag = sysalin.common.PrefsHelper.readInt(activity, "ADS_FLAG", 1);
        if (adsFlag == 1) {
            String message = activity.activity.getString(R.string.account_confirm_message);
            activity.sendActivationSms(message);
        } else {
            Toast.makeText(activity.activity, R.string.active_status_success, Toast.LENGTH_SHORT).show();
        }
    }
}

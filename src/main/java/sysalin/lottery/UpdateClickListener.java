/*
 * Starts the VIP fee update from the settings dialog once two checks pass: a stored account id
 * other than "0" and an available network. Failing either check shows a toast and starts nothing.
 */
package sysalin.lottery;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import sysalin.common.AppHelper;
import sysalin.common.NetworkUtils;
import sysalin.common.PrefsHelper;

class UpdateClickListener implements DialogInterface.OnClickListener {
    final SettingsItemClickListener host;

    UpdateClickListener(SettingsItemClickListener host) {
        this.host = host;
    }

    public void onClick(DialogInterface dialog, int id) {

        // A missing account_id reads as "0" and counts as no account.
        if(PrefsHelper.readString(host.settingsScreen, "account_id", "0").equals("0")){
            AppHelper.showToast(host.settingsScreen,
                    "Bạn chưa tạo tài khoản. Vui lòng vào Cá nhân/Hồ sơ của tôi để tạo tài khoản!");
        }else{
            if (NetworkUtils.isNetworkAvailable(host.settingsScreen.getBaseContext())) {

                ProgressDialog dialog_update = new ProgressDialog(host.settingsScreen);
                // UpdateVipTask.onPreExecute sets its own message and shows the dialog, replacing
                // this one.
                dialog_update.setMessage("Đang cập nhật...");

                new UpdateVipTask(host.settingsScreen, dialog_update).execute();
            }else{
                AppHelper.showToast(host.settingsScreen,
                        host.settingsScreen.getResources().getString(R.string.msgCheckNetworkConnect));
            }
        }
        return;
    }
}

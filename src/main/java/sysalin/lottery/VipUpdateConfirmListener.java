/*
 * Handles OK in the plan dialog. With a network available it starts UpdatePaymentTypeTask with a
 * fresh progress dialog; otherwise it shows the network-check message as a toast.
 */
package sysalin.lottery;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import sysalin.common.AppHelper;
import sysalin.common.NetworkUtils;

class VipUpdateConfirmListener implements DialogInterface.OnClickListener {
    final VipServiceClickListener parent;

    VipUpdateConfirmListener(VipServiceClickListener vipServiceClickListener) {
        parent = vipServiceClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Availability is checked at tap time, so no update task starts while offline.
        if (NetworkUtils.isNetworkAvailable(parent.activity.getBaseContext())) {
            ProgressDialog dialog2 = new ProgressDialog(parent.activity);
            dialog2.setMessage("Đang cập nhật...");
            new UpdatePaymentTypeTask(parent.activity, dialog2).execute();
        } else
            AppHelper.showToast(parent.activity, parent.activity.getResources().getString(R.string.msgCheckNetworkConnect));
    }
}

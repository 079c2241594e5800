/*
 * Routes clicks on the Lottery_Vipservices screen. Both help views open Vip_Service_Definations.
 * The message view either offers a single-choice dialog of the loaded charge types or, when none
 * are loaded, starts VipSmsLoadTask to load them. The dialog's choice, OK and Cancel actions are
 * handled by VipPlanChoiceListener, VipUpdateConfirmListener and VipServiceDismissListener, which
 * reach the activity through this listener.
 */
package sysalin.lottery;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import sysalin.lottery.account.objects.ChargeTypeLoader;
import sysalin.lottery.vipservices.activity.Vip_Service_Definations;

class VipServiceClickListener implements View.OnClickListener {
    final Lottery_Vipservices activity;

    VipServiceClickListener(Lottery_Vipservices lottery_Vipservices) {
        activity = lottery_Vipservices;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lblHelp: {
                Intent next = new Intent(activity, sysalin.lottery.vipservices.activity.Vip_Service_Definations.class);
                activity.startActivity(next);
            }
            break;
            case R.id.imgHelp:
                Intent next = new Intent(activity, Vip_Service_Definations.class);
                activity.startActivity(next);
                break;
            case R.id.lblMessage:
                if (ChargeTypeLoader.chargeTypes != null && ChargeTypeLoader.chargeTypes.size() > 0) {
                    // No dialog appears when the only charge type has amount 0 and a non-empty
                    // description. That case does nothing.
                    if (!(ChargeTypeLoader.chargeTypes.size() == 1 && ChargeTypeLoader.chargeTypes.get(0).getChargingAmount() == 0 && ChargeTypeLoader.chargeTypes.get(0).getDescription().length() > 0)) {
                        CharSequence[] chargeTypeList = new CharSequence[ChargeTypeLoader.chargeTypes.size()];
                        int defaultItem = 0;
                        for (int i = 0; i < ChargeTypeLoader.chargeTypes.size(); i++) {
                            // Each row shows the charge amount, then " XU / ", then the
                            // description; an amount of 10 with description D reads "10 XU / D".
                            chargeTypeList[i] = ChargeTypeLoader.chargeTypes.get(i).getChargingAmount() + " XU / " + ChargeTypeLoader.chargeTypes.get(i).getDescription();
                            // The preselected row is the last one whose alive days equal the
                            // current paymentType, or row 0 when none match.
                            if (ChargeTypeLoader.chargeTypes.get(i).getAliveDays() == activity.paymentType) {
                                defaultItem = i;
                            }
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("Hình thức tính phí dịch vụ VIP");

                        builder.setSingleChoiceItems(chargeTypeList, defaultItem, new VipPlanChoiceListener(this))
                                .setPositiveButton(android.R.string.ok, new VipUpdateConfirmListener(this))
                                .setNegativeButton(android.R.string.cancel, new VipServiceDismissListener(this));
                        builder.show();
                    }

                } else {
                    // When charge types are null or empty, they are loaded here in place of
                    // showing the dialog.
                    ProgressDialog dialog = new ProgressDialog(activity);
                    dialog.setMessage("Đang tải dữ liệu...");
                    new VipSmsLoadTask(activity, dialog).execute();
                }
                break;
            // Any other view id reports an invalid choice in a long toast.
            default:
                Toast.makeText(activity.getBaseContext(), "Lựa chọn không hợp lệ", Toast.LENGTH_LONG).show();
        }
    }
}

/*
 * Stores the charge type picked in the single-choice dialog: which is the tapped row's index in
 * ChargeTypeLoader.chargeTypes, and its alive-days value goes into the activity's extraFlag.
 */
package sysalin.lottery;

import android.content.DialogInterface;

import sysalin.lottery.account.objects.ChargeTypeLoader;

class VipPlanChoiceListener implements DialogInterface.OnClickListener {
    final VipServiceClickListener parent;

    VipPlanChoiceListener(VipServiceClickListener vipServiceClickListener) {
        parent = vipServiceClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.extraFlag = ChargeTypeLoader.chargeTypes.get(which).getAliveDays();
    }
}

/*
 * Records which charge type the user tapped in the VIP dialog: the row index picks the entry from
 * the cached charge-type list, and its alive-days value goes into selectedPayment.
 */
package sysalin.lottery;

import android.content.DialogInterface;

import sysalin.lottery.account.objects.ChargeTypeLoader;

class VipChoiceListener implements DialogInterface.OnClickListener {
    final SettingsItemClickListener settingsItemListener;

    VipChoiceListener(SettingsItemClickListener listener) {
        settingsItemListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Row i was built from chargeTypes.get(i), so the index matches only while that cached
        // list is unchanged.
        settingsItemListener.settingsScreen.selectedPayment = ChargeTypeLoader.chargeTypes.get(which).getAliveDays();
    }
}

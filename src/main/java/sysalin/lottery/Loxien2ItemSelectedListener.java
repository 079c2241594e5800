/*
 * Spinner listener that stores on the lottery_loxien2 activity the selected item's text, its
 * position, and the lottery id of the matching entry in pendingList. The reload and send-pair
 * handlers then read these values.
 */
package sysalin.lottery;

import android.view.View;
import android.widget.AdapterView;

import sysalin.lottery.objects.model.LotteryListing;

class Loxien2ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final lottery_loxien2 activity;

    Loxien2ItemSelectedListener(final lottery_loxien2 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        this.activity.prefixText = adapterView.getSelectedItem().toString();
        this.activity.counter = adapterView.getSelectedItemPosition();
        this.activity.prefixText = adapterView.getSelectedItem().toString();
        // Relies on pendingList having the same order as the spinner items, so that position 2
        // reads pendingList.get(2).
        this.activity.drawId = String.valueOf(((LotteryListing) this.activity.pendingList.get(this.activity.counter)).getLotteryId());
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}

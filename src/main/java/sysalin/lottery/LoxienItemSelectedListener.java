/*
 * Spinner listener that stores the selected item's text and position on the lottery_loxien1
 * activity, and looks up the draw id in resultList at that position.
 */
package sysalin.lottery;

import android.view.View;
import android.widget.AdapterView;

import sysalin.lottery.objects.model.LotteryListing;

class LoxienItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final lottery_loxien1 activity;
    LoxienItemSelectedListener(lottery_loxien1 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        this.activity.prefixText = adapterView.getSelectedItem().toString();
        this.activity.counter = adapterView.getSelectedItemPosition();
        this.activity.prefixText = adapterView.getSelectedItem().toString();
        // This lookup works because ProvinceListTask builds the spinner items from resultList in
        // the same order.
        this.activity.drawId = String.valueOf(((LotteryListing) this.activity.resultList.get(this.activity.counter)).getLotteryId());
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}

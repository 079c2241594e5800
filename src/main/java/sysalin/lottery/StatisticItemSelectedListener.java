/*
 * Spinner listener that stores the lottery id of the selected province in the activity's
 * lastSpinnerPosition, which RangeStatisticTask puts into its request URL.
 */
package sysalin.lottery;

import android.view.View;
import android.widget.AdapterView;

import sysalin.lottery.objects.model.LotteryListing;

class StatisticItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final lottery_logan_statistic activity;
    StatisticItemSelectedListener(lottery_logan_statistic activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Assumes loganItems is in spinner order, since ProvinceLoadTask fills the spinner from
        // it.
        this.activity.lastSpinnerPosition = ((LotteryListing) this.activity.loganItems.get(adapterView.getSelectedItemPosition())).getLotteryId();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}

/*
 * Opens the detail screen for a tapped row of today's list using startActivityForResult with
 * request code 1. Rows with group id 1 always open with id "0" and a fixed name. Every other row
 * passes its own lottery id, converted to a string, and its own name.
 */
package sysalin.lottery;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import sysalin.lottery.objects.model.LotteryListing;

class TodayItemClickListener implements AdapterView.OnItemClickListener {
    final lottery_today todayActivity;

    TodayItemClickListener(lottery_today activity) {
        todayActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // A failed lookup or cast, such as a position past the end of items, is logged at info
        // level and the tap is ignored.
        try {
            LotteryListing current = (LotteryListing) todayActivity.items.get(position);
            Intent intent;

            // Every group 1 row opens the same detail, lottery id 0, whatever its own id is.
            if (current.getGroupId() == 1) {
                intent = new Intent(todayActivity, lottery_detail_title.class);
                intent.putExtra("LotteryId", "0");
                intent.putExtra("LotteryName", "Xổ số Miền Bắc");

                todayActivity.startActivityForResult(intent, 1);
            } else {
                intent = new Intent(todayActivity, lottery_detail_title.class);
                intent.putExtra("LotteryId", Integer.toString(current.getLotteryId()));
                intent.putExtra("LotteryName", current.getName());

                todayActivity.startActivityForResult(intent, 1);
            }
        } catch (Exception e) {
            Log.i(this.getClass().getSimpleName(), e.toString());
        }
    }
}

/*
 * Feeds lottery listings loaded by LotoListTask into the LotteryByRegion screen. It shows the
 * activity's progress dialog while loading, then appends each result to activity.items and
 * refreshes the adapter.
 */
package sysalin.lottery;

import android.content.Context;
import android.widget.Toast;

import sysalin.lottery.objects.model.LotteryListing;
import sysalin.lottery.tasks.LotoListTask;

import java.util.ArrayList;

class ResultListTask extends LotoListTask {
    final LotteryByRegion activity;

    ResultListTask(LotteryByRegion lotteryByRegion, Context ctx) {
        super(ctx);
        activity = lotteryByRegion;
    }

    @Override
    protected void onLoadStart() {
        activity.progressDialog.setMessage(activity.getString(R.string.msgloading));
        activity.progressDialog.show();
    }

    @Override
    protected void onListLoaded(ArrayList list) {
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        // A null list means the load failed, so a network-check toast is shown in place of
        // results.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {

                // In state 1, each listing's open date is overwritten with a label built from
                // activity.dateTime. In any other state the listing is added as received.
                if (activity.state == 1) {
                    LotteryListing l = (LotteryListing) list.get(i);
                    l.setOpenDate("Mở thưởng ngày " + activity.dateTime);
                    activity.items.add(l);
                } else
                    activity.items.add((LotteryListing) list.get(i));
            }
            activity.adapter.notifyDataSetChanged();
        } else
            Toast.makeText(activity.getBaseContext(), R.string.msgCheckNetworkConnect, Toast.LENGTH_LONG).show();
    }
}

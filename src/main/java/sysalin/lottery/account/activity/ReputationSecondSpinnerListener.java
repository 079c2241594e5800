/*
 * Reacts to a week choice, reloading from page 0 with a new date range only when a month is also
 * chosen.
 */
package sysalin.lottery.account.activity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;

class ReputationSecondSpinnerListener implements AdapterView.OnItemSelectedListener {
    final Account_TopReputation activity;

    ReputationSecondSpinnerListener(Account_TopReputation reputationActivity) {
        super();
        activity = reputationActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedWeek = parent.getSelectedItemPosition();

        // A set hasMore means this callback came from the month listener resetting the week
        // spinner. The flag is cleared and no load starts here, since the month listener has
        // already started one.
        if (activity.hasMore)
            activity.hasMore = false;
        else {
            // Pick a time > Default
            if (activity.selectedMonth > 0) {

                activity.updateDateRange();

                activity.pageIndex = 0;
                final ProgressDialog dialog = new ProgressDialog(activity);
                new LoadReputationTask(activity, dialog).execute();
            } else {
                // Week 0 with no month chosen needs no message.
                if (activity.selectedWeek > 0) {
                    activity.showMessage("Chưa chọn tháng");
                }
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

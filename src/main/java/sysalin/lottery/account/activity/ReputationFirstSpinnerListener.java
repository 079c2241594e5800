/*
 * Reacts to a month choice by resetting the week choice, clearing or recomputing the date filter,
 * and reloading the list from page 0.
 */
package sysalin.lottery.account.activity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;

class ReputationFirstSpinnerListener implements AdapterView.OnItemSelectedListener {
    final Account_TopReputation activity;

    ReputationFirstSpinnerListener(Account_TopReputation reputationActivity) {
        super();
        activity = reputationActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedMonth = parent.getSelectedItemPosition();

        // hasMore is raised only when the week spinner is off position 0, so setSelection(0) is a
        // real change. The week listener therefore fires and consumes the flag instead of starting
        // a second load.
        if (activity.selectedWeek > 0) {
            activity.hasMore = true;
            activity.weekSpinner.setSelection(0);
        }
        activity.selectedWeek = 0;
        if (activity.selectedMonth == 0) {
            activity.dateFrom = "";
            activity.dateTo = "";
            activity.dateFromLabel.setText(activity.dateFrom);
            activity.dateToLabel.setText(activity.dateTo);
            activity.dateFromLabel.setVisibility(View.GONE);
            activity.dateToLabel.setVisibility(View.GONE);
        } else {
            activity.updateDateRange();
        }
        activity.pageIndex = 0;
        final ProgressDialog dialog = new ProgressDialog(activity);
        new LoadReputationTask(activity, dialog).execute();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

/*
 * Click handler that clears the result text and asks the lottery_loxien2 activity to reload
 * predictions for its current prefixText into the table and count view given at construction.
 */
package sysalin.lottery;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

class Loxien2ClickListener implements View.OnClickListener {
    final lottery_loxien2 activity;
    private final TextView resultView;
    private final TableLayout table;
    private final TextView countView;

    Loxien2ClickListener(final lottery_loxien2 activity, TextView resultView, TableLayout table, TextView countView) {
        this.activity = activity;
        this.resultView = resultView;
        this.table = table;
        this.countView = countView;
    }

    @Override
    public void onClick(View view) {
        // Cleared first so that an earlier send result does not stay on screen beside the reloaded
        // list.
        this.resultView.setText("");
        this.activity.loadPredictions(this.activity.prefixText, table, countView);
    }
}

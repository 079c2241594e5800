/*
 * Click handler that clears the result text and reloads predictions on the lottery_loxien1
 * activity, passing its current prefixText and radioIndex along with the table and count view it
 * was built with.
 */
package sysalin.lottery;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

class LoxienClickListener implements View.OnClickListener {
    final lottery_loxien1 activity;
    private final TextView resultView, countView;
    private final TableLayout table;

    LoxienClickListener(final lottery_loxien1 activity, TextView resultView, TableLayout table, TextView countView) {
        this.activity = activity;
        this.resultView = resultView;
        this.table = table;
        this.countView = countView;
    }

    @Override
    public void onClick(View view) {
        this.resultView.setText("");
        this.activity.loadPredictions(this.activity.prefixText, this.activity.radioIndex, this.table, this.countView);
    }
}

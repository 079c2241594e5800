/*
 * Routes button clicks on the statistics screen. Only the btnSearch id starts loadStatistics; any
 * other view id shows a long toast instead.
 */
package sysalin.lottery;

import android.view.View;
import android.widget.Toast;

class SearchClickListener implements View.OnClickListener {
    final lottery_logan_statistic activity;
    SearchClickListener(lottery_logan_statistic activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSearch:
                this.activity.loadStatistics();
                break;
            default:
                Toast.makeText(this.activity.getBaseContext(), "Lựa chọn không hợp lệ", Toast.LENGTH_LONG).show();
        }
    }
}

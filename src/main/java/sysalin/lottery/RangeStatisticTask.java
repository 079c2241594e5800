/*
 * Fetches a statistics report for the draw id held in the activity's lastSpinnerPosition and
 * renders it as two tables, one of number pairs and one of single numbers. onPreExecute shows the
 * progress dialog and clears both tables. doInBackground downloads the report and parses it into
 * the activity's resultCache and rowCache. onPostExecute rebuilds the tables from those caches on
 * the UI thread. Because the caches live on the activity, a fetch that yields nothing leaves the
 * previous lists to be drawn again.
 */
package sysalin.lottery;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import sysalin.common.AppHelper;
import sysalin.common.ServiceUrls;
import sysalin.lottery.objects.LotteryInfo;
import sysalin.lottery.views.ResultRow;

import java.util.ArrayList;

class RangeStatisticTask extends AsyncTask<String, Void, Boolean> {
    final lottery_logan_statistic activity;
    private ProgressDialog progressDialog;

    public RangeStatisticTask(lottery_logan_statistic activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    protected Boolean doInBackground(String... urls) {

        try {
            // lastSpinnerPosition holds a lottery id set by StatisticItemSelectedListener, not a
            // spinner index. It is the first comma-separated field after the base URL, followed by
            // the uid and pwd string resources.
            String url = ServiceUrls.getReportLotoDisappearUrl()
                    + this.activity.lastSpinnerPosition + ","
                    + this.activity.getString(R.string.uid) + ","
                    + this.activity.getString(R.string.pwd);
            String response = AppHelper.fetchPage(url);

            if (response.length() >= 0) {
                LotteryInfo lot = new LotteryInfo();

                // parse again up to loopCount times until results arrive
                ArrayList<LotteryInfo> articles = new ArrayList<LotteryInfo>();
                // The same downloaded response is parsed up to loopcount times, with a one-second
                // sleep after each empty result.
                for (int i = 0; i < activity.loopcount; i++) {
                    articles = lot.parseLotteryGans(response);
                    if (articles.size() > 0) {
                        break;
                    } else {
                        Thread.sleep(1000);
                    }
                }

                // Only the first parsed entry is used: its pair list feeds the couple table and
                // its number list feeds the single table.
                if (articles.size() > 0) {
                    this.activity.resultCache = articles.get(0).pairNumbers;
                    this.activity.rowCache = articles.get(0).numbers;
                }
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            Log.e("range_Statistic", "error", e);
        }

        return false;
    }

    @Override
    protected void onPreExecute() {
        try {
            progressDialog.setMessage(activity.getString(R.string.msgloading));
            progressDialog.show();
        } catch (Exception ex) {
            Log.i("error", "error show");
        }

        // Clearing here, before the download starts, keeps rows from an earlier search out of the
        // new result. The label stays hidden unless pairs arrive.
        this.activity.coupleTable.removeAllViews();
        this.activity.singleTable.removeAllViews();
        this.activity.coupleLabel.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onProgressUpdate(Void... unsued) {

    }

    @Override
    protected void onPostExecute(Boolean result) {
        LotteryInfo lot;
        try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception ex) {
            Log.i("error", "error dissmis");
        }

        ResultRow row = new ResultRow(activity);
        // The pair header row and the pair label are shown only when there is at least one pair.
        if (this.activity.resultCache.size() > 0) {

            row.numberView.setText("Cặp Loto gan ");
            row.countView.setText("Số lần chưa ra");
            this.activity.coupleLabel.setVisibility(View.VISIBLE);
            row.numberView.setTextColor(this.activity.getResources().getColor(R.color.black));
            row.countView.setTextColor(this.activity.getResources().getColor(R.color.black));
            row.countView.setTypeface(null, Typeface.BOLD);
            row.setBackgroundResource(R.color.header_tn_color);

            this.activity.coupleTable.addView(row);

        }

        for (int i = 0; i < this.activity.resultCache.size(); i++) {
            lot = (LotteryInfo) this.activity.resultCache.get(i);
            row = new ResultRow(activity);
            // The count column shows each entry's getPrizeTypeDesc next to its number.
            String count = lot.getPrizeTypeDesc();
            row.numberView.setText(lot.getLotteryNumber());
            row.countView.setText(count);

            // Odd indexes get the prize colour, so with three entries only the second row is
            // shaded, which gives alternating stripes below the header.
            if (i % 2 != 0) {
                row.setBackgroundColor(this.activity.getResources().getColor(R.color.prize_color));
            }
            this.activity.coupleTable.addView(row);
        }

        // Unlike the pair table, the single-number table always gets its header row, even when it
        // has no data rows.
        row = new ResultRow(this.activity);
        row.numberView.setText("Loto gan");
        row.countView.setText("Số lần chưa ra");
        row.numberView.setTextColor(this.activity.getResources().getColor(R.color.black));
        row.countView.setTextColor(this.activity.getResources().getColor(R.color.black));
        row.countView.setTypeface(null, Typeface.BOLD);
        row.setBackgroundResource(R.color.header_tn_color);

        this.activity.singleTable.addView(row);

        for (int i = 0; i < this.activity.rowCache.size(); i++) {
            lot = (LotteryInfo) this.activity.rowCache.get(i);
            row = new ResultRow(this.activity);
            String count = lot.getPrizeTypeDesc();
            row.numberView.setText(lot.getLotteryNumber());
            row.countView.setText(count);

            if (i % 2 != 0) {
                row.setBackgroundColor(this.activity.getResources().getColor(R.color.prize_color));
            }

            this.activity.singleTable.addView(row);
        }
    }
}

/*
 * Runs the loto range query for the statistics screen. onPreExecute shows the progress dialog and
 * empties resultTable. loadRangeStatistics builds the request from the screen's inputs and stores
 * the parsed rows in host.rows on a background thread. showRangeResults adds a header row and, on
 * success, one row per result. addRows is static, so any context, table and list of LotteryInfo
 * can be rendered the same way.
 */
package sysalin.lottery;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.TableLayout;

import java.util.List;

import sysalin.common.ServiceUrls;
import sysalin.lottery.objects.LotteryInfo;
import sysalin.lottery.views.LotoStatisticsRowView;

class RangeStatisticsTask extends AsyncTask<String, Void, Boolean> {

    private ProgressDialog progressDialog;

    final thongke_loto host;
    public RangeStatisticsTask(thongke_loto host, ProgressDialog dialog){
        this.host = host;
        this.progressDialog = dialog;
    }
    /**
     * Loads the range statistics from the Internet, retrying up to loopCount times.
     *
     * @param params Parameter string (unused)
     * @return Success or failure
     */
    protected Boolean loadRangeStatistics(String... params) {
        try {

             // Commas become dots and surrounding spaces are trimmed, so " 12,5 " is sent as
             // "12.5"; an empty field is sent as "00".
             String number = host.rangeInput.getText().toString().replace(",", ".").trim();
            if(number.equals("")) number="00";

            // The fields are comma-separated: province lottery id, number, from and to dates in
            // month-day-year form, uid and pwd.
            String url = ServiceUrls.getStatisticsUrl() + host.provinceIndex + "," +
                    number + "," + host.fromDateText
                    + "," + host.toDateText
                    + "," + host.getString(R.string.uid) + ","
                    + host.getString(R.string.pwd);
            LotteryInfo lotteryInfo = new LotteryInfo();
            // Makes up to loopCount attempts. An attempt that returns rows ends the loop;
            // otherwise it waits one second, so three empty attempts take at least three seconds.
            for(int i = 0; i< host.loopCount; i++){
                host.rows = lotteryInfo.parseLotteryRanges(url);
                if(host.rows.size()>0) break;
                Thread.sleep(1000);
            }
            // Success needs a non-null, non-empty list after the loop, and any exception also
            // yields false.
            if (host.rows != null && host.rows.size() != 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            Log.e("range_Statistic", "error", e);
            return false;
        }
    }

    /**
     * Called when the asynchronous task has finished.
     *
     * @param result Success or failure
     */
    protected void showRangeResults(Boolean result) {

        // Close the progress dialog
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // add header
        LotoStatisticsRowView headerResultRow = new LotoStatisticsRowView(host);
        // The header is added whether or not the query succeeded, so a failed search shows only
        // the header.
        headerResultRow.dateView.setText("Ngày về gần nhất");
        headerResultRow.bosoView.setText("Bộ số");
        headerResultRow.solanView.setText("Số lần");
        headerResultRow.setBackgroundResource(R.color.lottery_prices_titile_bg);
        host.resultTable.addView(headerResultRow);
        if (result) {
            addRows(host, host.resultTable, host.rows);
        }
    }

    /** Adds one row per range result: date, number and count. */
    static void addRows(Context context, TableLayout table, List rows) {
        for (int i = 0; i < rows.size(); i++) {
            LotoStatisticsRowView resultRow = new LotoStatisticsRowView(context);
            LotteryInfo info = (LotteryInfo) rows.get(i);
            resultRow.dateView.setText(info.getCrDate());
            resultRow.bosoView.setText(info.getLotteryNumber());
            resultRow.solanView.setText(info.getPrizeTypeDesc());
            // Odd indexes (the second row, the fourth and so on) get a solid background colour,
            // which stripes the table.
            if (i % 2 != 0) {
                resultRow.setBackgroundColor(0xFF9FD0ED);
            }
            table.addView(resultRow);
        }
    }


    /**
     * Reports progress of the asynchronous task (unused).
     *
     * @param progress Progress increment
     */
    protected void reportProgress(Void... progress) {
    }

    // Boilerplate code to invoke the methods above

    @Override
    protected Boolean doInBackground(String... params) {
        return loadRangeStatistics(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        showRangeResults(result);
    }

    @Override
    protected void onPreExecute() {
        progressDialog.setMessage(host.getString(R.string.msgloading));
        progressDialog.show();
        // Clearing here keeps the results of repeated searches from piling up in the table.
        host.resultTable.removeAllViews();

    }

    @Override
    protected void onProgressUpdate(Void... progress) {
        reportProgress(progress);
    }
}

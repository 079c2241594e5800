/*
 * Loads total statistics for the thongketheotong screen and draws them into the activity's
 * resultTable. onPreExecute shows the dialog and empties the table. doInBackground assembles the
 * request URL from the activity's pending count, defaultSelection, date range and ids, then
 * retries the fetch into activity.itemList. onPostExecute turns each item into a StatisticsRowView
 * or shows a not-found toast. The fetched list lives in the shared activity field, and the task
 * result only signals whether it is usable.
 */
package sysalin.lottery;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.Toast;

import sysalin.common.ServiceUrls;
import sysalin.lottery.objects.Statistic;
import sysalin.lottery.views.StatisticsRowView;

class TotalStatsTask extends AsyncTask<String, Void, Boolean> {
    private ProgressDialog dialog;
    final thongketheotong activity;

    public TotalStatsTask(thongketheotong context, ProgressDialog pDialog) {
        this.activity = context;
        this.dialog = pDialog;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        try {

            Statistic statistic = new Statistic("tong");
            // The values follow the label as comma-separated fields in a fixed order, so inserting
            // or moving one changes the meaning of every later field.
            String lotoStatisticUrl = ServiceUrls.getLotoStatisticsByUrl() + statistic.getLabel() + "," + activity.pendingCount + "," + activity.defaultSelection + "," + activity.dateFromText +
                    "," + activity.dateToText + "," + activity.deviceId + "," +
                    activity.getString(R.string.app_id) + "," +
                    activity.getString(R.string.platform_id) + "," +
                    activity.getString(R.string.uid) + "," + activity.getString(R.string.pwd);
            // The fetch is tried at most loopCount times, with a one-second sleep after each empty
            // list. With loopCount 3 and nothing returned, the task sleeps about three seconds
            // before giving up.
            for (int i = 0; i < activity.loopCount; i++) {
                activity.itemList = statistic.parseStatistics(lotoStatisticUrl);
                if (activity.itemList.size() > 0)
                    break;
                else Thread.sleep(1000);
            }
            // A null list or an empty list yields false, as does any exception from parsing or
            // sleeping.
            return ((activity.itemList != null) && (activity.itemList.size() != 0));
        } catch (Exception e) {
            Log.e("range_Statistic", "error", e);
            return false;
        }

    }

    @Override
    protected void onPreExecute() {
        dialog.setMessage(activity.getString(R.string.msgloading));
        dialog.show();
        // The table is emptied before loading so that rows from an earlier query never mix with
        // the new result.
        activity.resultTable.removeAllViews();

    }

    protected void updateProgress(Void... progress) {
    }

    @Override
    protected void onPostExecute(final Boolean success) {
        // Decides on the success flag reported by doInBackground as well as on itemList.
        if (Boolean.TRUE.equals(success) && activity.itemList != null && activity.itemList.size() != 0) {
            activity.mainLayout.setVisibility(LinearLayout.VISIBLE);
            StatisticsRowView row;
            StatisticsRowView infoRow = new StatisticsRowView(activity);
            for (int i = 0; i < activity.itemList.size(); i++) {
                Statistic m = activity.itemList.get(i);
                row = new StatisticsRowView(activity);
                row.date.setText(m.getDateTimeName());
                row.total0.setText(m.getNumber0());
                row.total1.setText(m.getNumber1());
                row.total2.setText(m.getNumber2());
                row.total3.setText(m.getNumber3());
                row.total4.setText(m.getNumber4());
                row.total5.setText(m.getNumber5());
                row.total6.setText(m.getNumber6());
                row.total7.setText(m.getNumber7());
                row.total8.setText(m.getNumber8());
                row.total9.setText(m.getNumber9());
                // Rows with odd index are tinted with the prize colour, so every second row from
                // row 1 onward stands out.
                if (i % 2 != 0) {
                    row.setBackgroundColor(activity.getResources().getColor(R.color.prize_color));
                }
                // The final row, index size minus one, is set in bold on every cell.
                if (i == activity.itemList.size() - 1) {
                    row.date.setTypeface(null, Typeface.BOLD);
                    row.total0.setTypeface(null, Typeface.BOLD);
                    row.total1.setTypeface(null, Typeface.BOLD);
                    row.total2.setTypeface(null, Typeface.BOLD);
                    row.total3.setTypeface(null, Typeface.BOLD);
                    row.total4.setTypeface(null, Typeface.BOLD);
                    row.total5.setTypeface(null, Typeface.BOLD);
                    row.total6.setTypeface(null, Typeface.BOLD);
                    row.total7.setTypeface(null, Typeface.BOLD);
                    row.total8.setTypeface(null, Typeface.BOLD);
                    row.total9.setTypeface(null, Typeface.BOLD);
                }
                activity.resultTable.addView(row);
            }
            // Both branches close the dialog. Here that happens after the table is filled.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } else {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            Toast.makeText(activity.getBaseContext(), "Không tìm thấy kết quả ", Toast.LENGTH_LONG).show();
        }
    }

}

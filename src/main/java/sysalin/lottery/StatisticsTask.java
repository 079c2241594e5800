/*
 * Loads number-frequency statistics off the UI thread and draws them into the activity's tables.
 * onPreExecute shows the progress dialog and clears the tables, the messages and the special
 * section. doInBackground builds the request address, retries the fetch and parses one response
 * into six lists stored on the activity. onPostExecute dismisses the dialog and, if every list is
 * non-empty, fills two four-column tables and two labels. All inputs and outputs are fields of
 * lottery_statistics_minmax, so the task and the activity share that state.
 */
package sysalin.lottery;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import sysalin.common.AppHelper;
import sysalin.common.ServiceUrls;
import sysalin.lottery.objects.LotteryStat;

/**
 * This is a raw AsyncTask, so the typed helper methods below are reached by casting the Object
 * arguments and results.
 */
class StatisticsTask extends AsyncTask {
    private ProgressDialog progressDialog;
    final lottery_statistics_minmax statisticsActivity;

    public StatisticsTask(lottery_statistics_minmax activity, ProgressDialog dialog) {
        statisticsActivity = activity;
        progressDialog = dialog;
    }

    /**
     * Returns true when the fetch and all six parses finish without throwing, and false after
     * logging any exception. An empty response after every retry still counts as success and is
     * parsed as it is.
     */
    protected Boolean loadStatistics(String... params) {
        Boolean success;

        try {

            // The request address is the base URL followed by the selected position, the period in
            // days and two credential strings from resources, joined by commas. It is stored in
            // selectedValue, which is what unwrapJsonValue receives.
            statisticsActivity.selectedValue = ServiceUrls.getVeItNhieuUrl() + statisticsActivity.selectedPosition + "," + statisticsActivity.periodDays + "," + statisticsActivity.getString(R.string.uid) + "," + statisticsActivity.getString(R.string.pwd);
            String response = "";
            // Makes up to loopCount attempts and stops at the first non-empty response. Each empty
            // result waits one second, so loopCount 3 with no data costs about three seconds. With
            // loopCount 0 or less no request is made and response stays empty.
            for (int i = 0; i < statisticsActivity.loopCount; ++i) {
                response = AppHelper.unwrapJsonValue(statisticsActivity.selectedValue);
                if (response.length() > 0) {
                    break;
                }
                Thread.sleep(1000L);
            }
            // One response feeds all six parses: two lists for the first table, two for the
            // second, and two whose first entries fill the labels.
            LotteryStat s = new LotteryStat();
            statisticsActivity.numberList = s.parseDbVenhieu(response);
            statisticsActivity.summaryList = s.parseLtVenhieu(response);

            statisticsActivity.minList = s.parseDbVeit(response);
            statisticsActivity.maxList = s.parseLtVeit(response);

            statisticsActivity.rangeResults = s.parseDbChuave(response);
            statisticsActivity.extremeList = s.parseLtChuave(response);

            success = true;

        } catch (Exception e) {
            success = false;
            Log.e("min max", "error", e);
        }
        return success;
    }

    /**
     * Ignores its Boolean argument and decides whether to draw only from the sizes of the six
     * lists.
     */
    protected void showStatistics(Boolean result) {

        try {
            // Any exception while dismissing is logged, and drawing continues anyway.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            Log.i("error", "error dissmis");
        }
        // If any one of the six lists is empty, the no-result toast is shown and the tables
        // cleared in onPreExecute stay empty.
        if (statisticsActivity.numberList.size() == 0 || statisticsActivity.summaryList.size() == 0 || statisticsActivity.minList.size() == 0 || statisticsActivity.maxList.size() == 0 || statisticsActivity.rangeResults.size() == 0 || statisticsActivity.extremeList.size() == 0) {

            Toast.makeText(statisticsActivity.getBaseContext(), R.string.msgNoResult, Toast.LENGTH_LONG).show();
        } else {
            statisticsActivity.specialTable.setVisibility(View.VISIBLE);
            statisticsActivity.absenceMessage.setText("Các số về nhiều nhất trong " + statisticsActivity.periodDays + " lần quay Xổ số " + statisticsActivity.filterText);
            statisticsActivity.lowFrequencyMessage.setText("Các số về ít nhất trong " + statisticsActivity.periodDays + " lần quay Xổ số " + statisticsActivity.filterText);
            statisticsActivity.specialMessage.setText("Các số chưa về trong " + statisticsActivity.periodDays + " lần quay Xổ số " + statisticsActivity.filterText);

            // The header row uses the counter layout for all four cells. Data rows below use the
            // number layout for numbers and the counter layout for counts.
            TableRow header = new TableRow(statisticsActivity);
            TextView cell1 = (TextView) View.inflate(statisticsActivity, R.layout.textviewminmax_counter, null);
            TextView cell2 = (TextView) View.inflate(statisticsActivity, R.layout.textviewminmax_counter, null);
            TextView cell3 = (TextView) View.inflate(statisticsActivity, R.layout.textviewminmax_counter, null);
            TextView cell4 = (TextView) View.inflate(statisticsActivity, R.layout.textviewminmax_counter, null);

            cell1.setText("  Đặc biệt  ");
            cell2.setText("  Xuất hiện  ");

            cell3.setText("  Loto  ");
            cell4.setText("  Xuất hiện  ");

            header.addView(cell1);
            header.addView(cell2);
            header.addView(cell3);
            header.addView(cell4);

            header.setBackgroundColor(0xffb0e0e6);

            statisticsActivity.absenceTable.addView(header);

            // Each row puts numberList[i] beside summaryList[i], so summaryList must be at least
            // as long as numberList. A 5-entry numberList, for example, reads summaryList entries
            // 0 to 4.
            for (int i = 0; i < statisticsActivity.numberList.size(); ++i) {
                LotteryStat num = (LotteryStat) statisticsActivity.numberList.get(i);
                LotteryStat sum = (LotteryStat) statisticsActivity.summaryList.get(i);

                TableRow r = new TableRow(statisticsActivity);

                TextView textCell1 = (TextView) View.inflate(statisticsActivity, R.layout.textviewminmax_number, null);
                TextView textCell2 = (TextView) View.inflate(statisticsActivity, R.layout.textviewminmax_counter, null);
                TextView textCell3 = (TextView) View.inflate(statisticsActivity, R.layout.textviewminmax_number, null);
                TextView textCell4 = (TextView) View.inflate(statisticsActivity, R.layout.textviewminmax_counter, null);

                textCell1.setText(num.getNumber());
                textCell2.setText(num.getCount() + " lượt");

                textCell3.setText(sum.getNumber());
                textCell4.setText(sum.getCount() + " lượt");

                r.addView(textCell1);
                r.addView(textCell2);
                r.addView(textCell3);
                r.addView(textCell4);

                statisticsActivity.absenceTable.addView(r);
            }

            // The second table gets a header identical to the first.
            TableRow header2 = new TableRow(statisticsActivity);
            cell1 = (TextView) View.inflate(statisticsActivity, R.layout.textviewminmax_counter, null);
            cell2 = (TextView) View.inflate(statisticsActivity, R.layout.textviewminmax_counter, null);
            cell3 = (TextView) View.inflate(statisticsActivity, R.layout.textviewminmax_counter, null);
            cell4 = (TextView) View.inflate(statisticsActivity, R.layout.textviewminmax_counter, null);

            cell1.setText("  Đặc biệt  ");
            cell2.setText("  Xuất hiện  ");

            cell3.setText("  Loto  ");
            cell4.setText("  Xuất hiện  ");

            header2.addView(cell1);
            header2.addView(cell2);
            header2.addView(cell3);
            header2.addView(cell4);

            header2.setBackgroundColor(0xffb0e0e6);

            // This table is cleared again before its header is added. The first table relies only
            // on the clearing done in onPreExecute.
            statisticsActivity.lowFrequencyTable.removeAllViews();
            statisticsActivity.lowFrequencyTable.addView(header2);

            // Uses the same pairing as the first table, minList beside maxList, and loops over
            // minList's size, so maxList must be at least that long.
            for (int i = 0; i < statisticsActivity.minList.size(); ++i) {
                LotteryStat num = (LotteryStat) statisticsActivity.minList.get(i);
                LotteryStat sum = (LotteryStat) statisticsActivity.maxList.get(i);

                TableRow r = new TableRow(statisticsActivity);

                TextView textCell1 = (TextView) View.inflate(statisticsActivity, R.layout.textviewminmax_number, null);
                TextView textCell2 = (TextView) View.inflate(statisticsActivity, R.layout.textviewminmax_counter, null);
                TextView textCell3 = (TextView) View.inflate(statisticsActivity, R.layout.textviewminmax_number, null);
                TextView textCell4 = (TextView) View.inflate(statisticsActivity, R.layout.textviewminmax_counter, null);

                textCell1.setText(num.getNumber());
                textCell2.setText(num.getCount() + " lượt");

                textCell3.setText(sum.getNumber());
                textCell4.setText(sum.getCount() + " lượt");

                r.addView(textCell1);
                r.addView(textCell2);
                r.addView(textCell3);
                r.addView(textCell4);

                statisticsActivity.lowFrequencyTable.addView(r);
            }

            // Only the first entry of each of the last two lists is shown, in two labels looked up
            // by id in the activity's layout.
            LotteryStat specialA = (LotteryStat) statisticsActivity.rangeResults.get(0);
            LotteryStat specialB = (LotteryStat) statisticsActivity.extremeList.get(0);

            TextView labS1 = (TextView) statisticsActivity.findViewById(R.id.db_chuave);
            TextView labS2 = (TextView) statisticsActivity.findViewById(R.id.loto_chuave);

            labS1.setText(specialA.getNumber());
            labS2.setText(specialB.getNumber());
        }
    }

    protected void handleProgress(Void... values) {
        // Empty
    }

    /**
     * Passes the arguments, cast to a String array, to loadStatistics. Its Boolean result becomes
     * the Object handed to onPostExecute.
     */
    @Override
    protected Object doInBackground(Object... args) {
        return loadStatistics((String[]) args);
    }

    /**
     * Progress updates go to handleProgress, which does nothing.
     */
    @Override
    protected void onProgressUpdate(Object... values) {
        handleProgress((Void[]) values);
    }

    @Override
    protected void onPostExecute(Object result) {
        showStatistics((Boolean) result);
    }

    @Override
    protected void onPreExecute() {
        try {
            progressDialog.setMessage(statisticsActivity.getString(R.string.msgloading));
            progressDialog.show();
        } catch (Exception e) {
            Log.i("error", "error show");
        }
        // Clearing here keeps rows from an earlier run from piling up under new ones. A failure to
        // show the dialog is only logged and does not stop this reset.
        statisticsActivity.absenceTable.removeAllViews();
        statisticsActivity.lowFrequencyTable.removeAllViews();
        statisticsActivity.specialTable.setVisibility(View.GONE);
        statisticsActivity.absenceMessage.setText("");
        statisticsActivity.lowFrequencyMessage.setText("");
        statisticsActivity.specialMessage.setText("");
    }
}

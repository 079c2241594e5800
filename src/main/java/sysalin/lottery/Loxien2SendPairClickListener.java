/*
 * Validates two number fields, sends the pair as a prediction for the selected draw, and shows how
 * many others picked the same pair. onClick builds a comma-separated request URL from the
 * activity's drawId and prefix and runs a PredictionTask with it. The task's onPostExecute passes
 * the returned list to show, which renders it into the views given at construction. The activity's
 * prefix field is written in onClick and read again by show.
 */
package sysalin.lottery;

import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import sysalin.common.ServiceUrls;
import sysalin.lottery.objects.Prediction;

import java.util.ArrayList;

class Loxien2SendPairClickListener implements View.OnClickListener {
    final lottery_loxien2 activity;
    private final TextView statusView;
    private final TextView resultView;
    private final EditText input;
    private final EditText input2;
    private final TableLayout table;

    Loxien2SendPairClickListener(final lottery_loxien2 activity, EditText input, EditText input2, TableLayout table, TextView statusView, TextView resultView) {
        this.activity = activity;
        this.input = input;
        this.input2 = input2;
        this.table = table;
        this.statusView = statusView;
        this.resultView = resultView;
    }

    @Override
    public void onClick(View view) {
        // The both-empty case is tested first so that the user gets one combined prompt rather
        // than a prompt for only the first missing field.
        if (input.getText().toString().equals("") && input2.getText().toString().equals("")) {
            Toast.makeText(activity, "Nhập số thứ nhất và số thứ hai", Toast.LENGTH_LONG).show();
        } else if (input.getText().toString().equals("")) {
            Toast.makeText(activity, "Nhập số thứ nhất ", Toast.LENGTH_LONG).show();
        } else if (input2.getText().toString().equals("")) {
            Toast.makeText(activity, "Nhập số thứ hai ", Toast.LENGTH_LONG).show();
        } else {
            // With inputs 12 and 34 the prefix becomes 12-34. It is stored on the activity so that
            // show can quote it.
            activity.prefix = input.getText().toString() + "-" + input2.getText().toString();
                // After the base URL the fields are joined by commas in this order: draw id, the
                // literal 2, the pair, then the uid and pwd string resources.
                String uri = ServiceUrls.getXien23CapNhatUrl()
                        + activity.drawId + ","
                        + 2 + ","
                        + activity.prefix + ","
                        + activity.getString(R.string.uid) + ","
                        + activity.getString(R.string.pwd);
                new PredictionTask() {
                    @Override
                    protected void onPostExecute(ArrayList<Prediction> articles) {
                        show(articles);
                    }
                }.execute(uri);
        }
    }

    /**
     * Clears the table and the status line first. Each prediction then overwrites resultView, so
     * only the last entry's count and percent stay visible. A null or empty list leaves resultView
     * unchanged, and any exception while updating is reported by a toast.
     */
    void show(ArrayList<Prediction> articles) {
            try {
                table.removeAllViews();
                this.statusView.setText("");
                if (articles != null && articles.size() != 0) {
                    for (int i = 0; i < articles.size(); i++) {
                        Prediction article = (Prediction) articles.get(i);
                        resultView.setText("\n" + "Gửi cặp số bạn kết ngày hôm nay thành công.\n" + "\nSố người cùng KẾT bộ số Xiên 2 {" + activity.prefix + "} giống bạn là: " + article.getPredictorCount() + " . Tỷ lệ: " + article.getPercent() + " %");
                    }
                }
            } catch (Exception e) {
                Toast.makeText(activity, "Kiểm tra lại GPRS", Toast.LENGTH_LONG).show();
            }
    }
}

/*
 * Sends a single number choice for the selected draw and shows how many others chose the same.
 * onClick checks the input, records it in the activity's lastInput, builds the request URL and
 * runs a PredictionTask. That task's onPostExecute hands the returned list to show, which reads
 * lastInput again for its message.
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

class SendPairClickListener implements View.OnClickListener {
    final lottery_loxien1 activity;

    private final EditText input;
    private final TableLayout table;
    private final TextView statusView;
    private final TextView resultView;

    SendPairClickListener(lottery_loxien1 activity, EditText input, TableLayout table, TextView statusView, TextView resultView) {
        this.activity = activity;
        this.input = input;
        this.table = table;
        this.statusView = statusView;
        this.resultView = resultView;
    }

    @Override
    public void onClick(View view) {
        // An empty field only shows a prompt. No request is sent, and lastInput keeps its old
        // value.
        if (input.getText().toString().equals("")) {
            Toast.makeText(this.activity, "Nhập số kết ", Toast.LENGTH_LONG).show();
        } else {
            activity.lastInput = input.getText().toString();
                // After the base URL the fields are comma-separated: draw id, the selected
                // radioIndex, the entered text, then the uid and pwd string resources. drawId
                // comes from LoxienItemSelectedListener.
                String uri = ServiceUrls.getCapSoDuyNhatCapNhatUrl()
                        + activity.drawId + ","
                        + activity.radioIndex + ","
                        + activity.lastInput + ","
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
     * the last entry's count and percent are what remain. A null or empty list leaves resultView
     * as it was, and an exception shows a toast instead.
     */
    void show(ArrayList<Prediction> articles) {
            try {
                table.removeAllViews();
                statusView.setText("");
                if (articles != null && articles.size() != 0) {
                    for (int i = 0; i < articles.size(); i++) {

                        Prediction article = (Prediction) articles.get(i);
                        this.resultView.setText("\n" + "Gửi cặp số bạn kết ngày hôm nay thành công!"
                                + "\n" + "\n" + "Số người cùng kết cặp số " + activity.lastInput + " giống bạn là: " + article.getPredictorCount() + " . Tỷ lệ: " + article.getPercent() + " %");
                    }
                }
            } catch (Exception e) {
                Toast.makeText(activity, "Kiểm tra kết nối GPRS", Toast.LENGTH_LONG).show();
            }
    }
}

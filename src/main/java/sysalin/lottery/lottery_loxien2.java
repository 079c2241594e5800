/*
 * Shows the most-chosen two-number sets for a lottery picked from a spinner. onCreate starts a
 * background load of the spinner's choices when a network is available, and attaches listener
 * objects built with this activity to the spinner, the first number field and both buttons.
 * loadPredictions sends the drawId field with the set size 2 to the service, and the task's
 * onPostExecute override hands the list to showPredictions. showPredictions rebuilds the table
 * with a header row and one row per result. onStart and onDestroy report the screen to the
 * analytics tracker.
 */
package sysalin.lottery;

import com.google.analytics.tracking.android.EasyTracker;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import sysalin.common.ServiceUrls;
import sysalin.common.NetworkUtils;
import sysalin.lottery.objects.Prediction;

import java.util.ArrayList;

public class lottery_loxien2 extends Activity {

    Spinner spinner;
    ArrayList<sysalin.lottery.objects.model.LotteryListing> pendingList = new ArrayList<>();
    String prefixText = "";
    String drawId = "0";
    int counter = 0;
    String prefix = "";
    ArrayList items = new ArrayList();

    /**
     * Uses the platform's simple item and dropdown item layouts; each list element appears as its
     * toString text.
     */
    final void populateSpinner(Spinner spinner, ArrayList array) {
        ArrayAdapter spinnerAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, array);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);
    }

    final void loadPredictions(String pLotteryName, TableLayout tableLayout, TextView message) {
            // The 2 is a fixed literal here and no count part is sent. For example, with drawId
            // "0" the text after the base URL begins 0,2, followed by the uid and pwd string
            // resources.
            String cSql = ServiceUrls.getXien23Url() + drawId + "," + "2" + "," + getString(R.string.uid) + "," + getString(R.string.pwd);
            // The anonymous task captures the parameters, so the reply lands in the table and
            // message view passed to this call.
            new PredictionTask() {
                @Override
                protected void onPostExecute(ArrayList<Prediction> mResult) {
                    showPredictions(pLotteryName, tableLayout, message, mResult);
                }
            }.execute(cSql);
    }

    final void showPredictions(String pLotteryName, TableLayout tableLayout, TextView message, ArrayList mResult) {
        try {
            // Both views are cleared before the null or empty check, so a missing reply blanks out
            // the previous lottery's rows and heading.
            tableLayout.removeAllViews();
            message.setText("");
            if (mResult == null || mResult.size() == 0) return;
            Prediction mPredicts;

            TableRow headerRow = new TableRow(this);
            TextView viewSoKet = new TextView(this);
            TextView viewLuotKet = new TextView(this);
            TextView viewTyLe = new TextView(this);
            viewSoKet.setText("Số kết");
            viewLuotKet.setText("Lượt kết");
            viewTyLe.setText("Tỷ lệ");
            viewSoKet.setTypeface(null, Typeface.BOLD);
            viewLuotKet.setTypeface(null, Typeface.BOLD);
            viewTyLe.setTypeface(null, Typeface.BOLD);
            viewSoKet.setTextColor(Color.RED);
            viewSoKet.setPadding(10, 3, 10, 3);
            viewLuotKet.setTextColor(Color.RED);
            viewLuotKet.setPadding(10, 3, 10, 3);
            viewTyLe.setTextColor(Color.RED);
            viewTyLe.setPadding(15, 3, 15, 3);
            viewSoKet.setGravity(Gravity.CENTER);
            viewLuotKet.setGravity(Gravity.CENTER);
            viewTyLe.setGravity(Gravity.CENTER);
            headerRow.setGravity(Gravity.CENTER);

            // The heading is set only after the header views are built, so an exception before
            // this point leaves the message empty.
            message.setText("10 bộ số được kết nhiều nhất xổ số " + pLotteryName);
            headerRow.addView(viewSoKet);
            headerRow.addView(viewLuotKet);
            headerRow.addView(viewTyLe);
            tableLayout.addView(headerRow);
            // Each element is cast to Prediction. A failing cast or getter jumps to the catch,
            // leaving the header and the rows added so far.
            for (int z = 0; z < mResult.size(); z++) {
                mPredicts = (Prediction) mResult.get(z);
                TableRow rowZ = new TableRow(this);
                TextView textTL = new TextView(this);
                TextView textLL = new TextView(this);
                TextView textSK = new TextView(this);
                textTL.setText(mPredicts.getNumber());
                textLL.setText(mPredicts.getPredictorCount());
                textSK.setText(mPredicts.getPercent() + " %");
                textTL.setTextColor(Color.BLACK);
                textLL.setTextColor(Color.BLACK);
                textSK.setTextColor(Color.BLACK);
                textTL.setGravity(Gravity.CENTER);
                textLL.setGravity(Gravity.CENTER);
                textSK.setGravity(Gravity.CENTER);
                rowZ.setGravity(Gravity.CENTER);
                rowZ.addView(textTL);
                rowZ.addView(textLL);
                rowZ.addView(textSK);
                tableLayout.addView(rowZ);
            }
        } catch (Exception e1) {
            // An exception produces only a long toast; nothing is logged.
            Toast.makeText(this, "Kiểm tra lại GPRS:" , Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lottery_loxien2.this.setContentView(R.layout.lottery_loxien2);
        spinner = (Spinner) findViewById(R.id.spinner);

        if (NetworkUtils.isNetworkAvailable(getBaseContext())) {
            ProgressDialog progress = new ProgressDialog(this);
            progress.setMessage("loading ...");

            // The progress dialog is configured here but handed to the task rather than shown by
            // this method.
            new Loxien2ProvinceLoadTask(this, progress).execute();
        } else {
            // When offline, only a toast appears, and the listeners below are still wired so the
            // buttons stay usable.
            Toast toast = Toast.makeText(getBaseContext(), R.string.msgCheckNetworkConnect, Toast.LENGTH_LONG);
            toast.show();
        }
      final  Button btn_timkiemKQ = (Button) findViewById(R.id.btn_timkiemKQ);
        Button btn_guiKQ = (Button) findViewById(R.id.btn_guiKQ);
        TableLayout tableLayout = (TableLayout) findViewById(R.id.tblxien1);
        final EditText val1 = (EditText) findViewById(R.id.numberxien1);
        final EditText val2 = (EditText) findViewById(R.id.numberxien2);
        TextView message = (TextView) findViewById(R.id.msg_insert);
        TextView textResult = (TextView) findViewById(R.id.msg_result);
        spinner.setOnItemSelectedListener(new Loxien2ItemSelectedListener(this));
        // A single watcher sits on the first field and is given both fields, so typing in the
        // first field is what triggers it.
        val1.addTextChangedListener(new Loxien2TextWatcher(this, val1, val2));
        btn_timkiemKQ.setOnClickListener(new Loxien2ClickListener(this, message, tableLayout, textResult));
        // The send listener receives both number fields along with the shared table and text
        // views.
        btn_guiKQ.setOnClickListener(new Loxien2SendPairClickListener(this, val1, val2, tableLayout, textResult, message));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after the framework teardown, pairing with the start call made in onStart.
        EasyTracker.getInstance().activityStop(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("log analytics", "logging");
        EasyTracker.getInstance().activityStart(this);
    }
}

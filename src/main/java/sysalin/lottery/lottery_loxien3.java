/*
 * Shows the most-chosen three-number sets for a lottery picked from a spinner. onCreate starts a
 * background load of the spinner's choices when a network is available, and attaches listener
 * objects built with this activity to the spinner, the first two number fields and both buttons.
 * loadPredictions sends the drawId field with the set size 3, and the task's onPostExecute
 * override passes the list to showPredictions. showPredictions redraws the table with a header row
 * and one row per result. onStart and onDestroy report the screen to the analytics tracker.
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

public class lottery_loxien3 extends Activity {

    Spinner spinner;
    String label = "";
    String drawId = "0";
    int counter = 0;
    String note = "";
    ArrayList<sysalin.lottery.objects.model.LotteryListing> history = new ArrayList<>();
    ArrayList pendingList = new ArrayList();

    /**
     * Binds the list with the platform's simple item and dropdown item layouts; each element's
     * toString becomes its label.
     */
    final void populateSpinner(Spinner spinner, ArrayList array) {
        ArrayAdapter spinnerAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, array);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);
    }

    final void loadPredictions(String pLotteryName, TableLayout tableLayout, TextView message) {
            // The set size 3 is a fixed literal. For example, with drawId "0" the text after the
            // base URL begins 0,3, followed by the uid and pwd string resources.
            String cSql = ServiceUrls.getXien23Url() + drawId + "," + "3" + "," + getString(R.string.uid) + "," + getString(R.string.pwd);
            // The anonymous task captures the table and message parameters, so the reply is drawn
            // into the views given to this call.
            new PredictionTask() {
                @Override
                protected void onPostExecute(ArrayList<Prediction> mResult) {
                    showPredictions(pLotteryName, tableLayout, message, mResult);
                }
            }.execute(cSql);
    }

    final void showPredictions(String pLotteryName, TableLayout tableLayout, TextView message, ArrayList mResult) {
        try {
            // Clearing before the null or empty check means a failed or empty reply leaves nothing
            // from the previous lottery on screen.
            tableLayout.removeAllViews();
            message.setText("");
            if (mResult == null || mResult.size() == 0) return;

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

            // The heading is written only after the header views are built; an exception earlier
            // leaves it empty.
            message.setText("10 bộ số được kết nhiều nhất xổ số " + pLotteryName);
            headerRow.addView(viewSoKet);
            headerRow.addView(viewLuotKet);
            headerRow.addView(viewTyLe);
            tableLayout.addView(headerRow);
            // Each element is cast to Prediction. Any exception here or above ends the method
            // through the empty catch, with no toast or log, and the rows already added stay on
            // screen.
            for (int z = 0; z < mResult.size(); z++) {
                Prediction mPredicts = (Prediction) mResult.get(z);
                TableRow rowZ = new TableRow(this);
                TextView textTL = new TextView(this);
                TextView textLL = new TextView(this);
                TextView textSK = new TextView(this);
                textTL.setText(mPredicts.getNumber());
                textLL.setText(mPredicts.getPredictorCount());
                // The percent value is followed by a space and a percent sign, so 40 becomes 40 %.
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
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lottery_loxien3.this.setContentView(R.layout.lottery_loxien3);

        spinner = (Spinner) findViewById(R.id.spinner);

        // Without a connection only a toast is shown and the load task never starts; the listeners
        // below are attached either way.
        if (NetworkUtils.isNetworkAvailable(getBaseContext())) {
            ProgressDialog progress = new ProgressDialog(this);
            progress.setMessage("loading ...");
            new RegionLoadTask(this, progress).execute();
        } else {
            Toast toast = Toast.makeText(getBaseContext(), R.string.msgCheckNetworkConnect, Toast.LENGTH_LONG);
            toast.show();
        }
        final Button btn_timkiemKQ = (Button) findViewById(R.id.btn_timkiemKQ);
        Button btn_guiKQ = (Button) findViewById(R.id.btn_guiKQ);
        // This screen draws into its own table, tblxien3, which is the table passed to both button
        // listeners.
        TableLayout tableLayout = (TableLayout) findViewById(R.id.tblxien3);
        final EditText val1 = (EditText) findViewById(R.id.numberxien1);
        final EditText val2 = (EditText) findViewById(R.id.numberxien2);
        final EditText val3 = (EditText) findViewById(R.id.numberxien3);
        TextView message = (TextView) findViewById(R.id.msg_insert);

        TextView textResult = (TextView) findViewById(R.id.msg_result);

        spinner.setOnItemSelectedListener(new ProvinceSelectListener(this));
        // Two watchers form a chain: the first is given fields one and two, the second fields two
        // and three, and each is attached to the earlier field of its pair.
        val1.addTextChangedListener(new Loxien2TextWatcher(this, val1, val2));
        val2.addTextChangedListener(new Loxien2TextWatcher(this,val2,val3));
        btn_timkiemKQ.setOnClickListener(new ResetClickListener(this, message, tableLayout, textResult));
        // The search listener receives all three number fields plus the shared table and text
        // views.
        btn_guiKQ.setOnClickListener(new NumberSearchClickListener(this, val1, val2, val3, tableLayout, textResult, message));
    }
    @Override
    protected void onDestroy() {
		super.onDestroy();
        EasyTracker.getInstance().activityStop(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("log analytics", "logging");
        // The analytics start call is paired with the stop call in onDestroy.
        EasyTracker.getInstance().activityStart(this);
    }
}

/*
 * Shows a table of the most-chosen numbers for a lottery picked from a spinner, using data fetched
 * from a web service. onCreate starts a background load of the spinner's choices when a network is
 * available, makes this activity the radio buttons' listener, and attaches listener objects built
 * with this activity to the spinner and both buttons. loadPredictions joins the drawId field and a
 * type code into a request and runs a PredictionTask. That task's onPostExecute override passes
 * the list to showPredictions, which rebuilds the table.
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
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import sysalin.common.NetworkUtils;
import sysalin.common.ServiceUrls;
import sysalin.lottery.objects.Prediction;

import java.util.ArrayList;

public class lottery_loxien1 extends Activity implements View.OnClickListener {

    Spinner spinner;
    int radioIndex = 0;
    RadioButton radioFirst;
    RadioButton radioSecond;
    String prefixText = "";
    String lastInput = "";
    String drawId = "0";
    ArrayList history = new ArrayList();
    int counter = 0;
    int loopCount = 1;
    ArrayList resultList = new ArrayList();

    /**
     * Binds the list through the platform's simple item layout for the closed spinner and its
     * dropdown item layout for the open list; ArrayAdapter labels each element with its toString.
     */
    final void populateSpinner(Spinner spinner, ArrayList array) {
        ArrayAdapter spinnerAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, array);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);
    }

    /**
     * drawId is read when this runs, so the request carries whatever the field holds at that
     * moment, starting from "0". The parameters are captured by the anonymous task so the reply is
     * drawn into the same table and message view.
     */
    final void loadPredictions(String pLotteryName, int pLoxienType, TableLayout tableLayout, TextView message) {

            String cSql;
            // The parts are joined with commas in a fixed order: draw id, type, the literal 10,
            // then the uid and pwd string resources. For example, with drawId "0" and type 1, the
            // text after the base URL begins 0,1,10, followed by those two resources.
            cSql = ServiceUrls.getCapSoDuyNhatUrl() + drawId + "," + pLoxienType + "," + "10" + "," + getString(R.string.uid) + "," + getString(R.string.pwd);

            new PredictionTask() {
                @Override
                protected void onPostExecute(ArrayList<Prediction> mResult) {
                    showPredictions(pLotteryName, tableLayout, message, mResult);
                }
            }.execute(cSql);
    }

    final void showPredictions(String pLotteryName, TableLayout tableLayout, TextView message, ArrayList mResult) {
        try {
            // Clearing comes before the null check, so an empty or missing reply leaves a blank
            // table and message rather than rows from the previous lottery.
            tableLayout.removeAllViews();
            message.setText("");
            if (mResult == null || mResult.size() == 0) return;

            message.setText("10 số được kết nhiều nhất xổ số " + pLotteryName);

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
            headerRow.addView(viewSoKet);
            headerRow.addView(viewLuotKet);
            headerRow.addView(viewTyLe);
            tableLayout.addView(headerRow);

            Prediction prediction;
            // Rows follow list order. Each element is cast to Prediction, and an element of
            // another type throws inside the try, which leaves the header and any rows already
            // added in place.
            for (int z = 0; z < mResult.size(); z++) {
                prediction = (Prediction) mResult.get(z);
                TableRow rowZ = new TableRow(this);
                TextView textTL = new TextView(this);
                TextView textLL = new TextView(this);
                TextView textSK = new TextView(this);
                textTL.setText(prediction.getNumber());
                textLL.setText(prediction.getPredictorCount());
                // The percent value gets a space and a percent sign appended, so 12.5 is shown as
                // 12.5 %.
                textSK.setText(prediction.getPercent() + " %");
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
        } catch (Exception e) {
            // Any exception while building the table ends here, with a long toast and a debug log
            // of the exception message.
            Toast.makeText(this, "Kiểm tra lại GPRS:" , Toast.LENGTH_LONG).show();
            Log.d("error", e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // The first radio button sets index 0 and the second sets 1; a click from any other view
        // leaves radioIndex unchanged.
        int id = v.getId();
        switch (id) {
            case R.id.radiobutton1:
                this.radioIndex = 0;
                break;
            case R.id.radiobutton2:
                this.radioIndex = 1;
                break;
            default: break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lottery_loxien1);
        loopCount = getResources().getInteger(R.integer.loopcount);
        spinner = (Spinner) findViewById(R.id.spinner);

        // Without a connection only a toast is shown and the load task never starts, but the
        // listeners below are still attached.
        if (NetworkUtils.isNetworkAvailable(getBaseContext())) {
            ProgressDialog progress = new ProgressDialog(this);
            progress.setMessage("loading ...");
            new ProvinceListTask(this, progress).execute();
        } else {
            Toast toast = Toast.makeText(getBaseContext(), R.string.msgCheckNetworkConnect, Toast.LENGTH_LONG);
            toast.show();
        }
        final Button btn_timkiemKQ = (Button) findViewById(R.id.btn_timkiemKQ);
        Button btn_guiKQ = (Button) findViewById(R.id.btn_guiKQ);
        TableLayout tableLayout = (TableLayout) findViewById(R.id.tblxien1);
        final EditText editText = (EditText) findViewById(R.id.numberxien1);
        TextView message = (TextView) findViewById(R.id.msg_insert);
        TextView textResult = (TextView) findViewById(R.id.msg_result);
        spinner.setOnItemSelectedListener(new LoxienItemSelectedListener(this));
       	this.radioFirst = (RadioButton)this.findViewById(R.id.radiobutton1);
    	this.radioSecond = (RadioButton)this.findViewById(R.id.radiobutton2);
    	this.radioFirst.setOnClickListener(this);
    	this.radioSecond.setOnClickListener(this);
    	// setChecked does not fire the OnClickListener, so radioIndex keeps its initial 0, which
    	// matches the first button being checked.
    	this.radioFirst.setChecked(true);
        // Both button listeners receive this activity and the same table and text views, so their
        // handlers share those views.
        btn_timkiemKQ.setOnClickListener(new LoxienClickListener(this, message, tableLayout, textResult));
        btn_guiKQ.setOnClickListener(new SendPairClickListener(this, editText, tableLayout, textResult, message));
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

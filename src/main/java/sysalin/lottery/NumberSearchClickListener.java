/*
 * Checks that all three xien 3 numbers are filled in, then sends them with the selected draw id to
 * the update service and shows how many users picked the same set. onClick builds the request,
 * runs it on a PredictionTask and hands the results to show. The draw id comes from the activity,
 * where ProvinceSelectListener sets it. The joined numbers are kept in the activity's note, so the
 * result message can repeat them.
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

/**
 * Listener for search button on the xien 3 page.
 */
class NumberSearchClickListener implements android.view.View.OnClickListener {
	
	final lottery_loxien3 activity;
	private final EditText firstInput;
	private final EditText secondInput;
	private final EditText thirdInput;
	private final TableLayout table;
	private final TextView statusView;
	private final TextView resultView;

	NumberSearchClickListener(lottery_loxien3 activity, EditText firstInput, EditText secondInput, EditText thirdInput,
			TableLayout table, TextView statusView, TextView resultView) {
		this.activity = activity;
		this.firstInput = firstInput;
		this.secondInput = secondInput;
		this.thirdInput = thirdInput;
		this.table = table;
		this.statusView = statusView;
		this.resultView = resultView;
	}

	public void onClick(View view) {
		// Checks run from all three empty, then pairs, then single fields, so the toast names
		// every missing field. For example, only the second field filled gives the first-and-third
		// message.
		if (firstInput.getText().toString().equals("") &&
				secondInput.getText().toString().equals("")
			&& thirdInput.getText().toString().equals(""))
			Toast.makeText(activity, "Nhập số thứ nhất, số thứ hai và số thứ ba", Toast.LENGTH_LONG).show();
		else if (firstInput.getText().toString().equals("")
			&& secondInput.getText().toString().equals(""))
			Toast.makeText(activity, "Nhập số thứ nhất và số thứ hai", Toast.LENGTH_LONG).show();
		else if (secondInput.getText().toString().equals("")
			&& thirdInput.getText().toString().equals(""))
			Toast.makeText(activity, "Nhập số thứ hai và số thứ ba", Toast.LENGTH_LONG).show();
		else if (firstInput.getText().toString().equals("")
			&& thirdInput.getText().toString().equals(""))
			Toast.makeText(activity, "Nhập số thứ nhất và số thứ ba", Toast.LENGTH_LONG).show();
		else if (firstInput.getText().toString().equals(""))
			Toast.makeText(activity, "Nhập số thứ nhất ", Toast.LENGTH_LONG).show();
		else if (secondInput.getText().toString().equals(""))
			Toast.makeText(activity, "Nhập số thứ hai ", Toast.LENGTH_LONG).show();
		else if (thirdInput.getText().toString().equals(""))
			Toast.makeText(activity, "Nhập số thứ ba ", Toast.LENGTH_LONG).show();
		else {
			// Joined with dashes, so 12, 34 and 56 become "12-34-56".
			activity.note = firstInput.getText().toString() + "-" +
							secondInput.getText().toString() + "-" +
							thirdInput.getText().toString();
			
				// Request fields are comma separated in this order: draw id, the set size 3, the
				// joined numbers, then the uid and pwd string resources.
				String urlString = ServiceUrls.getXien23CapNhatUrl() + activity.drawId
						+ "," + "3" + "," + activity.note + ","
						+ activity.getString(R.string.uid) + "," + activity.getString(R.string.pwd);
				// onPostExecute runs on the UI thread, so show can update the views directly.
				new PredictionTask() {
					@Override
					protected void onPostExecute(ArrayList<Prediction> results) {
						show(results);
					}
				}.execute(urlString);
		}
	}

	void show(ArrayList<Prediction> results) {
			try {
				// The table and status are cleared even when nothing comes back.
				table.removeAllViews();	
				statusView.setText("");
				
				// Null or empty results leave the previous result text in place.
				if (results != null && results.size() != 0) {
					// Each pass overwrites resultView, so only the last prediction's count and
					// percent stay visible.
					for (int i = 0; i < results.size(); i++) {
						Prediction prediction = results.get(i);	
						resultView.setText("\nGửi cặp số bạn kết ngày hôm nay thành công.\n"
								+ "\nSố người cùng KẾT bộ số Xiên 3 {"+ activity.note + "} giống bạn là: "
								+ prediction.getPredictorCount()
								+ " . Tỷ lệ: " + prediction.getPercent() + " %");
					}
				}
			} catch (Exception e) {
				// Any exception while showing results ends in a toast asking the user to check the
				// mobile data connection.
				Toast.makeText(activity, "Kiểm tra lại GPRS", Toast.LENGTH_LONG).show();
			}
	}
}

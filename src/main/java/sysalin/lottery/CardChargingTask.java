/*
 * Background task that submits a card's serial and code for charging and shows the server's reply
 * in a dialog. The worker thread puts the form fields, the issuer name from pendingKey and the app
 * and platform ids into a CardChargeRequest and posts it. It then writes the reply's message and
 * status into pendingValue and selectedIndex on the activity. onPostExecute shows pendingValue in
 * a dialog whose OK handler reads selectedIndex, so both fields are set before the dialog appears.
 */
package sysalin.lottery;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import sysalin.common.DisplayHelper;
import sysalin.common.ServiceUrls;
import sysalin.lottery.objects.CardChargeRequest;

import org.json.JSONObject;

class CardChargingTask extends AsyncTask<String, Void, Boolean> {
	final lottery_cardcharging cardChargingActivity;
	private ProgressDialog dialog;

	public CardChargingTask(lottery_cardcharging activity, ProgressDialog dialog) {
		cardChargingActivity = activity;
		this.dialog = dialog;
	}

	@Override
	protected void onPreExecute() {
		dialog.setMessage("Loading...");
		dialog.show();
	}

	@Override
	protected Boolean doInBackground(String... params) {
		try {   
		    String identifier = DisplayHelper.getDeviceIdentifier(cardChargingActivity);
		    if (identifier == null) identifier = "null";
		    
		    String urlString = ServiceUrls.getCardChargingUrl();
		    
		    CardChargeRequest request = new CardChargeRequest();
		    request.setCardSerial(cardChargingActivity.cardSerial.getText().toString());
		    request.setCardCode(cardChargingActivity.cardCode.getText().toString());
		    // The amount is always sent as 0; no amount is read from the form.
		    request.setCardAmount(0);
		    request.setCardIssuerName(cardChargingActivity.pendingKey);
		    request.setIdentifier(identifier);
		    request.setApplication(cardChargingActivity.getString(R.string.app_id));
		    request.setPlatform(cardChargingActivity.getString(R.string.platform_id));
		    
		    String resultString = request.submitCharge(urlString);
		    
		    try {
		    	// The reply is expected to be an object holding CardChargingResult, with message
		    	// and status inside it.
		    	JSONObject jsonObject = new JSONObject(resultString.toString());
		    	cardChargingActivity.pendingValue = jsonObject.getJSONObject("CardChargingResult").getString("message");
		    	cardChargingActivity.selectedIndex = jsonObject.getJSONObject("CardChargingResult").getInt("status");
		    	
			} catch (Exception e) {
				// A reply that fails to parse is only printed here, and the method still returns
				// true, so the dialog shows whatever pendingValue held before.
				e.printStackTrace();
			}
		    return true;
		    
	     } catch (Exception ex) {
				Log.e("Loading SMS Message Error", "error", ex);
				// Only failures while building or sending the request end as false, which gives
				// the retry toast instead of the dialog.
				return false;
	     }
	}

	@Override
	protected void onProgressUpdate(Void... progress) {

	}

	@Override
	protected void onPostExecute(Boolean result) {
		if (result) {
			AlertDialog.Builder builder = new AlertDialog.Builder(cardChargingActivity);
			builder.setTitle("Nạp xu");
			builder.setMessage(cardChargingActivity.pendingValue);
			// The result listener receives this task so that it can reach the activity's status
			// after the user presses OK.
			builder.setPositiveButton(android.R.string.ok, new CardChargingResultListener(this));
			builder.show();
		} else {
			cardChargingActivity.showToast("Lỗi kết nối đến máy chủ. Bạn vui lòng thử lại sau!");
		}
		
		if (dialog.isShowing()) dialog.dismiss();
	}
}

/*
 * Background task that fetches the list of card issuers from a service URL and fills the
 * activity's issuer spinner with it. The worker thread builds the request URL and stores the
 * parsed list in cardList. onPostExecute then copies that list into issuerList behind a header
 * entry and binds the matching descriptions to spCardIssuers, so issuerList and the spinner rows
 * share indexes. The progress dialog passed in is shown before the work starts and dismissed
 * afterwards on both outcomes.
 */
package sysalin.lottery;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import sysalin.common.DisplayHelper;
import sysalin.common.ServiceUrls;
import sysalin.lottery.objects.CardIssuer;

import java.util.ArrayList;
import java.util.List;

class CardChargingProvidersTask extends AsyncTask<String, Void, Boolean> {
	final lottery_cardcharging cardChargingActivity;
	private ProgressDialog dialog;

	public CardChargingProvidersTask(lottery_cardcharging activity, ProgressDialog dialog) {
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
		    // A missing device identifier is sent as the literal text null, so the comma-separated
		    // fields keep their positions.
		    if (identifier == null) identifier = "null";
		    
		    String urlString = ServiceUrls.getCardIssuersUrl();
		    StringBuilder builder = new StringBuilder(urlString);
		    // Five comma-separated fields are appended to the issuers URL: identifier, app id, the
		    // fixed platform name android, uid and pwd.
		    builder.append(identifier).append(",").append(cardChargingActivity.getString(R.string.app_id)).append(",android,")
		    .append(cardChargingActivity.getString(R.string.uid)).append(",").append(cardChargingActivity.getString(R.string.pwd));
		    urlString = builder.toString();
		    
		    CardIssuer issuer = new CardIssuer();
		    cardChargingActivity.cardList = issuer.parseCardIssuers(urlString);
		    return true;
		    
	     } catch (Exception ex) {
				Log.e("Loading SMS Message Error", "error", ex);
				// Any exception, whether from the network or from parsing, ends here as false,
				// which makes onPostExecute show the connection error toast and leave the spinner
				// unchanged.
				return false;
	     }
	}

	@Override
	protected void onProgressUpdate(Void... progress) {

	}

	@Override
	protected void onPostExecute(Boolean result) {
		if (result) {
			cardChargingActivity.issuerList.clear();
			List<String> list = new ArrayList<String>();  
			for (int i = 0; i < cardChargingActivity.cardList.size(); i++) {
				// The header entry is inserted only on the first pass, so an empty cardList leaves
				// both lists empty; with three issuers the spinner gets four rows, with the header
				// at position 0.
				if (i == 0) {
					CardIssuer head = new CardIssuer();
					// Id 0 marks the header, the same value the spinner listener stores when
					// nothing is selected.
					head.setId(0);
					head.setName("Chọn nhà cung cấp Thẻ");
					head.setDescription("Chọn nhà cung cấp Thẻ");
					cardChargingActivity.issuerList.add(head);
					list.add("Chọn nhà cung cấp Thẻ");
				}
				cardChargingActivity.issuerList.add(cardChargingActivity.cardList.get(i));
				list.add(cardChargingActivity.cardList.get(i).getDescription());
			}
			
			cardChargingActivity.bindSpinner(cardChargingActivity.spCardIssuers, list);
		} else {
			cardChargingActivity.showToast("Lỗi kết nối đến máy chủ!");
		}
		
		// This runs on success and on failure alike, so the loading dialog is closed either way.
		if (dialog.isShowing()) dialog.dismiss();
	}
}

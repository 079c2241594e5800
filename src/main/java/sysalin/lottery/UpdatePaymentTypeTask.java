/*
 * Background task that sends the VIP fee type held in vipServices.extraFlag to the customer-apps
 * service and, on success, saves it and refreshes the fee display. onPreExecute shows the shared
 * progress dialog, doInBackground runs requestPaymentUpdate on a worker thread, and onPostExecute
 * hands its two-element result to handleUpdateResult on the UI thread. The result is always a
 * {status, message} pair, so handleUpdateResult only has to check the first element.
 */
package sysalin.lottery;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import sysalin.common.AppHelper;
import sysalin.common.DisplayHelper;
import sysalin.common.PrefsHelper;
import sysalin.common.ServiceUrls;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

class UpdatePaymentTypeTask extends AsyncTask
{
	final Lottery_Vipservices vipServices;
	private ProgressDialog progressDialog;

	public UpdatePaymentTypeTask(Lottery_Vipservices vipservices, ProgressDialog progressDialog)
	{
		super();
		vipServices = vipservices;
		this.progressDialog = progressDialog;
	}

	/**
	 * The dialog is dismissed before either toast, whether or not the update succeeded.
	 */
	protected void handleUpdateResult(String results[]) {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		
		// Only status "1" counts as success; the "-1" returned after any exception, or any other
		// server status, falls to the error toast and leaves the saved PaymentType unchanged.
		if (results != null && results.length > 0 && results[0].equals("1")) {
			PrefsHelper.saveInt(vipServices, "PaymentType", vipServices.extraFlag);
			
			vipServices.updateFeeDisplay();
			
			AppHelper.showToast(vipServices, "Cập nhật thành công");
		} else
			AppHelper.showToast(vipServices, "Lỗi cập nhật hình thức tính phí Dịch vụ VIP");
	}

	/**
	 * Returns the reply's "status" and "resultmsg" fields, or "-1" with the system error string if
	 * building, posting or parsing throws.
	 */
	protected String[] requestPaymentUpdate(String... params)
	{
		JSONStringer body;
		String code;
		String message;
		try
		{
			String now = AppHelper.formatCurrentDateSafe("ddMMyyyy");
			String deviceId = DisplayHelper.getDeviceIdentifier(vipServices);
			// Request signature built from the app credentials, request time and device
			String key = ServiceUrls.signPrefix + ServiceUrls.signSecret + now + deviceId;
			
			key = AppHelper.md5Hex(key);
			
			// Both placeholders in the URL template are filled with the same date and derived key
			// used for the signature, so the service can rebuild it.
			String url = ServiceUrls.getCustomerAppsPostUrl().replace("{RequestTime}", now).replace("{AppKey}", key);
			// Falls back to "0" when no account id is stored; a non-numeric id makes
			// Integer.valueOf below throw, which the generic catch turns into the "-1" result.
			String customerId = PrefsHelper.readString(vipServices, "account_id", "0");
			
			// Only ApplicationId, PlatformId, CustomerId, Identifier and ApplicationChargeTypeId
			// carry data; the other fields are sent as zero or empty strings.
			body = (new JSONStringer()).
                    object().
                    key("CustomerAppId").value(0L).
                    key("ApplicationId").value(ServiceUrls.defaultAppCode).
                    key("FeeFlagId").value(0L).
                    key("ExpiredDate").value("").
                    key("PlatformId").value(ServiceUrls.platform).
                    key("CrDateTime").value("").
                    key("StatusId").value(0L).
                    key("CustomerId").value(Integer.valueOf(customerId)).
                    key("Identifier").value(deviceId).
                    key("IMEI").value("").
                    key("ApplicationChargeTypeId").value(vipServices.extraFlag).
                    endObject();

			String requestBody = body.toString();
            String response = AppHelper.postJson(url, requestBody);

            JSONObject jsonRoot = new JSONObject(response);
            code = jsonRoot.getString("status");
            message = jsonRoot.getString("resultmsg");
		} catch (JSONException err) {
			err.printStackTrace();
			return new String[] { "-1", vipServices.getString(R.string.msgSystemError) };
		} catch (Exception err) {
			err.printStackTrace();
			return new String[] { "-1", vipServices.getString(R.string.msgSystemError) };
		}
		
		return new String[] { code, message };
	}

	protected Object doInBackground(Object[] params) {
		return requestPaymentUpdate();
	}
	
	protected void onPostExecute(Object result) {
		handleUpdateResult((String[])result);
	}

	protected void onPreExecute() {
		progressDialog.setMessage("Đang tải dữ liệu...");
		progressDialog.show();
	}
}

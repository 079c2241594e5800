/*
 * Posts the selected charge type (host.selectedPayment) for the stored account to the
 * customer-apps service and reports the outcome. updateVip runs in the background and returns
 * {status, resultmsg}. showUpdateResult then closes the progress dialog and runs saveSettings only
 * when the status is "1".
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

class UpdateVipTask extends AsyncTask<String, Void, String[]> {
    private ProgressDialog progressDialog;
    final settings host;

    public UpdateVipTask(settings act, ProgressDialog dialog){
        this.host = act;
        this.progressDialog = dialog;
    }
    /**
     * Shows the update result.
     *
     * @param result Status and message
     */
    protected void showUpdateResult(String[] result) {

        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // Only status "1" counts as success; "-1", any other code or an empty array leads to the
        // error toast.
        if(result!=null && result.length>0 && result[0].equals("1")){

            host.saveSettings();
            host.showToast("Cập nhật thành công");

        }else{
             host.showToast("Lỗi cập nhật hình thức tính phí Dịch vụ VIP");
        }
    }

    protected String[] updateVip(String... params) {
        String status = "";
        String resultmsg = "";
        String App_account_id = "0";

        try {
            String s_identifier = DisplayHelper.getDeviceIdentifier(host);
            String s_now = AppHelper.formatCurrentDateSafe("ddMMyyyy");
            // The key is the MD5 hex of signPrefix, signSecret, today's date as ddMMyyyy and the
            // device identifier. The same date string fills {RequestTime} and the key fills
            // {AppKey} in the endpoint template.
            String s_sign = AppHelper.md5Hex(ServiceUrls.signPrefix + ServiceUrls.signSecret + s_now + s_identifier);
            String s_endpoint = ServiceUrls.getCustomerAppsPostUrl().replace("{RequestTime}", s_now)
                    .replace("{AppKey}", s_sign);

             App_account_id = PrefsHelper.readString(host, "account_id", "0");
            // CustomerId is the account id parsed as an integer; a non-numeric id throws
            // NumberFormatException, which the catch below turns into a system error.
            JSONStringer jsonStringer = new JSONStringer()
                    .object()
                    .key("CustomerAppId").value(0L)
                    .key("ApplicationId").value(ServiceUrls.defaultAppCode)
                    .key("FeeFlagId").value(0L)
                    .key("ExpiredDate").value("")
                    .key("PlatformId").value(ServiceUrls.platform)
                    .key("CrDateTime").value("")
                    .key("StatusId").value(0L)
                    .key("CustomerId").value(Integer.valueOf(App_account_id))
                    .key("Identifier").value(s_identifier)
                    .key("IMEI").value("")
                    .key("ApplicationChargeTypeId").value(host.selectedPayment)
                    .endObject();
             String postRequest = jsonStringer.toString();
            String response = AppHelper.postJson(s_endpoint, postRequest);

            // Unlike RegisterNotifyTask, status and resultmsg are read from the top level of the
            // reply.
            JSONObject retval = new JSONObject(response);
            status = retval.getString("status");
            resultmsg = retval.getString("resultmsg");

        } catch (JSONException e) {
            e.printStackTrace();
            // Every failure yields status "-1", which showUpdateResult treats as an error.
            return new String[] { "-1",host.getString(R.string.msgSystemError) };
        } catch (Exception e) {
            e.printStackTrace();
            return new String[] { "-1", host.getString(R.string.msgSystemError) };
        }
        return new String[] { status,resultmsg };
    }
    // Boilerplate code to invoke the methods above

    @Override
    protected String[] doInBackground(String... params) {
        return updateVip(params);
    }

    @Override
    protected void onPostExecute(String[] result) {
        showUpdateResult(result);
    }

    @Override
    protected void onPreExecute() {
        progressDialog.setMessage("Đang tải dữ liệu...");
        progressDialog.show();

    }

}

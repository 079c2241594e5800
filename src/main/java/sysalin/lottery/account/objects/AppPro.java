/*
 * Activation screen that sends an SMS through the system messaging app and then waits up to 30
 * seconds for a reply broadcast. sendActivationSms starts SmsTimeoutTimer and shows the progress
 * dialog. SmsActivationReceiver parses a reply, and the timer reports an error if no reply body
 * arrived. Both read progressDialog, timer, smsBody and the other package-private fields directly,
 * so sendActivationSms must run before either touches progressDialog. The receiver is registered
 * only while the activity is resumed.
 */
package sysalin.lottery.account.objects;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import sysalin.lottery.R;

public class AppPro extends Activity {

    Button activateButton;
    Activity activity;
    /**
     * Shared with the receiver and timer: smsBody holds the reply text, status and expireDate its
     * two parsed parts, and message the result dialog text.
     */
    String smsBody = "", status = "", expireDate = "", message = "";
    ProgressDialog progressDialog;
    TextView aboutContent;
    CountDownTimer timer;
    private IntentFilter filter;
    private final String successStatus = "SUCCESS";

    private BroadcastReceiver smsReceiver = new SmsActivationReceiver(this);

    /**
     * The field progressDialog is set before configuration, so it exists even if configuration
     * throws; in that case the method returns null.
     */
    private ProgressDialog createProgressDialog() {
        ProgressDialog dialog = null;
        progressDialog = new ProgressDialog(activity);
        try {
            progressDialog.setMessage(activity.getResources().getString(R.string.account_please_wait));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(true);
            dialog = progressDialog;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    public void sendActivationSms(String message) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.putExtra("address", sysalin.common.PrefsHelper.readString(this, "ADS_SMS_NUMBER", activity.getResources().getString(R.string.number_sms)));

            String smsContent = sysalin.common.PrefsHelper.readString(this, "ADS_SMS_CONTENT", activity.getResources().getString(R.string.syntax));
            String did = sysalin.common.DisplayHelper.getPhoneDeviceId(activity);
            // The body is the configured content, one space, then the device id from
            // DisplayHelper.
            intent.putExtra("sms_body", smsContent + " " + did);
            intent.putExtra("exit_on_sent", true);
            intent.setType("vnd.android-dir/mms-sms");
            activity.startActivity(intent);

            // The timeout starts only after the messaging app has been launched.
            timer.start();
            createProgressDialog().show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.app_pro);
        activity = this;
        // 30 seconds in total, ticking once per second.
        timer = new SmsTimeoutTimer(this, 30 * 1000, 1000);

        filter = new IntentFilter();
        filter.addAction("SMS_RECEIVED_ACTION");

        activateButton = (Button) findViewById(R.id.app_pro);
        activateButton.setOnClickListener(new ActivateClickListener(this));

        aboutContent = (TextView) findViewById(R.id.custom_about_content);
        // The about text is replaced only when the shared lottery config exists and its ad comment
        // is non-empty.
        if (sysalin.common.ServiceUrls.lottery != null)
            if (!sysalin.common.ServiceUrls.lottery.getAdComment().equals("")) {
                aboutContent.setText(sysalin.common.ServiceUrls.lottery.getAdComment());
            }
    }

    @Override
    protected void onPause() {
        unregisterReceiver(smsReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // From Android 13 a runtime receiver must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED keeps other apps from sending to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(smsReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(smsReceiver, filter);
        }

        super.onResume();
    }
}

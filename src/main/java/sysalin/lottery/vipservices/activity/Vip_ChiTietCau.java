/*
 * Shows the detail of one entry. onCreate copies the entry's name, date, loto, length, two
 * positions, type, lottery id and isXemLai from the intent extras, then bindViews fills the
 * labels. When the network is connected, ChiTietCauLoadTask is started with these values as
 * strings plus the screen width; otherwise only a message is shown.
 */
package sysalin.lottery.vipservices.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import sysalin.common.AppHelper;
import sysalin.common.NetworkUtils;
import sysalin.lottery.R;
import sysalin.lottery.vipservices.bridge.LotoBridgeQuery;

public class Vip_ChiTietCau extends Activity {
    private TextView lblLotteryName;
    private TextView lblLotteryDate;
    private TextView lblLoto;
    private String dateText = "";
    private String loto = "";
    private String extraText = "";
    private String cauName = "";
    private int doDaiCau = 0;
    private int position1 = 0;
    private int position2 = 0;
    private int typeId;
    private int lotteryId;
    private int isXemLai;
    WebView webView;
    private ProgressBar progressBar;
    LotoBridgeQuery detail;

    /**
     * Shows a long toast built on this activity.
     */
    final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void bindViews() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        lblLotteryName = (TextView) findViewById(sysalin.lottery.R.id.lblLotteryName);
        lblLotteryDate = (TextView) findViewById(sysalin.lottery.R.id.lblLotteryDate);
        lblLoto = (TextView) findViewById(sysalin.lottery.R.id.lblLoto);
        webView = (WebView) findViewById(R.id.webView);

        // Bind data
        lblLotteryName.setText(this.cauName);
        lblLotteryDate.setText("Dữ liệu cho ngày " + this.dateText);

        // typeId 1 shows loto as it is. Every other type appends loto rotated by one character:
        // "27" shows as "27, 72", and "33" rotates to itself and shows just "33". loto must be
        // non-null and at least one character long, or the substring call throws.
        String h = "";
        switch (typeId) {
            case 1:
                h = loto;
                break;
            default:
                h = loto.substring(1) + loto.substring(0, 1);
                if (!h.equals(loto)) {
                    h = loto + ", " + h;
                }
        }

        lblLoto.setText(" + Đang xem cầu có độ dài " + doDaiCau + " ngày, Loto: " + h);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Ask for no title feature
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Set screen layout
        setContentView(sysalin.lottery.R.layout.vip_chitietcau);

        // Get parameters from intent
        Bundle b = super.getIntent().getExtras();
        // getInt yields 0 for absent keys, and getString yields null, which leaves cauName,
        // dateText or loto null.
        if (b != null) {
            cauName = b.getString("tenLoaiCau");
            dateText = b.getString("duLieuChoNgay");
            this.loto = b.getString("loto");
            this.doDaiCau = b.getInt("doDaiCau");
            this.position1 = b.getInt("vitri1");
            this.position2 = b.getInt("vitri2");
            this.typeId = b.getInt("typeId");
            this.lotteryId = b.getInt("lotteryId");
            this.isXemLai = b.getInt("isXemLai");
        }

        // Bind views
        bindViews();

        // Load data
        if (NetworkUtils.isConnected(this.getBaseContext())) {
            // The dialog is created here but handed to the task, which is responsible for showing
            // and dismissing it.
            ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage("Đang tải dữ liệu...");
            // The task receives its arguments in this order: lotteryId, loto, position1,
            // position2, doDaiCau, isXemLai, screen width; the task must read them in the same
            // order.
            new ChiTietCauLoadTask(this, dialog).execute(String.valueOf(this.lotteryId), this.loto, String.valueOf(position1), String.valueOf(position2), String.valueOf(this.doDaiCau), String.valueOf(this.isXemLai), String.valueOf(AppHelper.getScreenWidth(this)));
        } else {
            AppHelper.showMessage(this, getResources().getString(sysalin.lottery.R.string.msgCheckNetworkConnect));
        }
    }
}

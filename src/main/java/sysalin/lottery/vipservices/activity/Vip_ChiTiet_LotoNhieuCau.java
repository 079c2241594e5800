/*
 * Shows every sequence found for one loto and lets the user pick a position in one of them.
 * onCreate reads the extras, replaces a missing loto with "00", binds views, configures the
 * WebView and, if the network is connected, starts LotoNhieuLoadTask. bindData then reads detail
 * and builds, for each sequence, a label followed by rows of position buttons. Rows wrap at the
 * screen width divided by 50. Each button's id encodes its sequence and position, and every button
 * shares one click listener. The first button starts highlighted and is remembered in
 * selectedButton; the returned HTML is loaded into the WebView.
 */
package sysalin.lottery.vipservices.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import sysalin.common.AppHelper;
import sysalin.common.NetworkUtils;
import sysalin.lottery.R;
import sysalin.lottery.vipservices.bridge.BridgeItem;
import sysalin.lottery.vipservices.bridge.LotoBridgeQuery;
import sysalin.lottery.vipservices.bridge.LotoBridgeSequence;

public class Vip_ChiTiet_LotoNhieuCau extends Activity {
    private TextView lblLotteryName;
    private TextView lblLotteryDate;
    private TextView lblLoto;
    private LinearLayout positionsLayout;
    /**
     * Read from the "soLuong" extra and used only in the loto label.
     */
    private int cauCount;
    WebView webView;
    int lotteryId;
    String loto;
    ProgressBar progressBar;
    ScrollView mainScroll;
    LotoBridgeQuery detail;
    /**
     * Holds the highlighted button; bindData sets it to the first position of the first sequence.
     */
    Button selectedButton;
    int isXemLai;
    private TextView lblNote;
    /**
     * One listener instance serves every position button; it tells them apart by button id.
     */
    private View.OnClickListener positionClickListener = new LotoButtonClickListener(this);

    /**
     * The task is created with this activity and the dialog and runs with no arguments; a failure
     * to start it is only logged.
     */
    public void loadData() {
        try {
            ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage("Đang tải dữ liệu...");
            new LotoNhieuLoadTask(this, dialog).execute();
        } catch (Exception e) {
            Log.e("Vip_DanhSachCau.loadData", e.toString());
        }
    }

    public void bindViews() {
        mainScroll = (ScrollView) findViewById(R.id.mainScroll);
        lblLotteryName = (TextView) findViewById(R.id.lblLotteryName);
        lblLotteryDate = (TextView) findViewById(R.id.lblLotteryDate);
        lblLoto = (TextView) findViewById(R.id.lblLoto);
        positionsLayout = (LinearLayout) findViewById(R.id.layoutPositions);
        webView = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        lblNote = (TextView) findViewById(R.id.lblNote);
    }

    /**
     * Needs detail to be filled and bindViews to have run; any exception, including a null detail,
     * is caught and logged.
     */
    public void bindData() {
        try {
            // With no sequences, only the connection error message is shown and nothing is built.
            if (detail.sequences.size() > 0) {
                // Labels
                lblLotteryName.setText(detail.bridgeTypeName);
                lblLotteryDate.setText("Dữ liệu cho ngày " + detail.dataForDay);

                // Loto and its reversed form
                String h = this.loto.substring(1) + this.loto.substring(0, 1);
                if (!h.equals(this.loto)) {
                    h = this.loto + ", " + h;
                }
                lblLoto.setText("Loto " + h + " có " + cauCount + " Cầu");
                
                lblNote.setText("(*) Click vào vị trí cần xem để xem chi tiết Cầu");

                // Positions
                int minWidth = 50;
                // Example: a width of 480 gives 9 buttons per row. A width under 50 gives 0, which
                // currentColumn never equals after its increment, so all buttons stay in one row.
                int maxColumn = AppHelper.getScreenWidth(this) / minWidth;
                LinearLayout layoutInner = new LinearLayout(this);
                layoutInner.setOrientation(LinearLayout.VERTICAL);
                // Each sequence adds a label with its length, then one or more horizontal rows of
                // buttons.
                for (int i = 0; i < detail.sequences.size(); i++) {
                    LotoBridgeSequence seq = (LotoBridgeSequence) detail.sequences.get(i);
                    TextView tv = new TextView(this);
                    tv.setText(" + Cầu " + seq.getLength() + " ngày");
                    tv.setTextColor(getResources().getColor(R.color.black));
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, 5, 0, 0);
                    tv.setLayoutParams(lp);
                    layoutInner.addView(tv);

                    LinearLayout layoutCau = new LinearLayout(this);
                    layoutCau.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp2.setMargins(0, 10, 0, 0);
                    layoutCau.setLayoutParams(lp2);
                    int currentColumn = 0;
                    for (int n = 0; n < seq.getItems().size(); n++) {
                        currentColumn++;
                        BridgeItem item = (BridgeItem) seq.getItems().get(n);
                        Button btn = new Button(this);
                        // Only the very first button of the first sequence gets the loto_button_ve
                        // background.
                        if (i == 0 && n == 0) {
                            btn.setBackgroundResource(R.drawable.loto_button_ve);
                            selectedButton = btn;
                        } else {
                            btn.setBackgroundResource(R.drawable.loto_button);
                        }
                        // Positions are numbered from 1 for display, while the id keeps the
                        // 0-based index.
                        btn.setText("Vị trí " + (n + 1));
                        btn.setTextSize(11);
                        btn.setTextColor(getResources().getColor(R.color.black));
                        LinearLayout.LayoutParams expandParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        expandParams.setMargins(8, 0, 0, 0);
                        btn.setLayoutParams(expandParams);
                        btn.setPadding(10, 5, 10, 5);
                        btn.setOnClickListener(positionClickListener);
                        // The id encodes the sequence index and the position within it
                        btn.setId((i * 10000) + n);
                        layoutCau.addView(btn);

                        // A full row is added and a new one started. Example: 20 buttons with 9
                        // columns give rows of 9, 9 and 2.
                        if (currentColumn == maxColumn) {
                            layoutInner.addView(layoutCau);
                            layoutCau = new LinearLayout(this);
                            LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            param1.setMargins(0, 10, 0, 0);
                            layoutCau.setLayoutParams(param1);
                            currentColumn = 0;
                        }
                    }
                    // Adds the last partial row; when the count is an exact multiple of maxColumn,
                    // the fresh empty row is not added.
                    if (currentColumn > 0) {
                        layoutInner.addView(layoutCau);
                    }

                }

                // Everything goes in as one inner layout, so a second call to bindData would add a
                // second copy below the first.
                this.positionsLayout.addView(layoutInner);

                // Load HTML content
                this.webView.loadDataWithBaseURL(null, detail.html, "text/html", "utf-8", null);
            } else {
                AppHelper.showMessage(this, this.getResources().getString(R.string.connect_err));
            }

        } catch (Exception e) {
            Log.e("Vip_DanhSachCau.bindData", e.toString());
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void setupWebView() {
        try {
            // JavaScript is enabled for the HTML that bindData loads.
            webView.getSettings().setJavaScriptEnabled(true);

            webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

            // Set webViewClient
            webView.setWebViewClient(new LotoWebViewClient(this));
        } catch (Exception e) {
            Log.e("Vip_ChiTiet_LotoNhieuCau.loadWebViewContent", e.toString());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Ask for no title feature
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.vip_chitiet_lotonhieucau);

        Bundle b = super.getIntent().getExtras();
        if (b != null) {
            this.lotteryId = b.getInt("lotteryId", 0);
            this.cauCount = b.getInt("soLuong", 0);
            this.loto = b.getString("loto");
            this.isXemLai = b.getInt("isXemLai", 0);
        }

        // A missing loto becomes "00" so the rotation in bindData has characters to work with.
        if (this.loto == null) {
            this.loto = "00";
        }

        // Bind view
        bindViews();

        // Setup webview
        setupWebView();

        // Load data
        if (NetworkUtils.isConnected(this.getBaseContext())) {
            loadData();
        } else {
            AppHelper.showMessage(this, getResources().getString(sysalin.lottery.R.string.msgCheckNetworkConnect));
        }
    }
}

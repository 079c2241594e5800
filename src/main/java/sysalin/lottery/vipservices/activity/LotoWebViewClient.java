/*
 * Tracks the WebView of Vip_ChiTiet_LotoNhieuCau. When a page finishes, the client hides the
 * progress bar, shows the WebView and scrolls the outer view to the top. On a load error it shows
 * an inline message instead, and it keeps link navigation inside the same WebView.
 */
package sysalin.lottery.vipservices.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class LotoWebViewClient extends WebViewClient {

	final Vip_ChiTiet_LotoNhieuCau activity;

	LotoWebViewClient(Vip_ChiTiet_LotoNhieuCau vip_chitiet_lotonhieucau) {
		super();
		activity = vip_chitiet_lotonhieucau;
	}

	@Override
	public void onPageFinished(WebView webview, String s) {
		activity.progressBar.setVisibility(View.GONE);
		activity.webView.setVisibility(View.VISIBLE);
		// Scrolling to 0,0 puts the newly loaded content at the top of the screen.
		activity.mainScroll.smoothScrollTo(0, 0);
	}

	@Override
	public void onReceivedError(WebView webview, int i, String s, String s1) {
		activity.progressBar.setVisibility(View.GONE);
		// The error page replaces whatever failed to load; the progress bar is hidden first so it
		// does not stay on screen.
		activity.webView.loadDataWithBaseURL(null,
				"<center><font color='red' font-size='16px'>Lổi tải dữ liệu</font></center>",
				"text/html", "utf-8", null);
		activity.webView.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webview, String s) {
		// Returning true after loadUrl tells the WebView this client handled the URL, so it is not
		// passed to another app.
		webview.loadUrl(s);
		return true;
	}
}

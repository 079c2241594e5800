/*
 * Keeps page navigation inside the WebView and closes the activity's loading dialog when a page
 * finishes. Load errors are reported both as a toast and in the supplied alert dialog.
 */
package sysalin.lottery;

import android.app.AlertDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class CauWebViewClient extends WebViewClient {
	final lottery_cau cauActivity;
	private final AlertDialog dialog;

	CauWebViewClient(lottery_cau activity, AlertDialog errorDialog) {
		cauActivity = activity;
		dialog = errorDialog;
	}

	public void onPageFinished(WebView view, String url) {
		if (cauActivity.loadingDialog.isShowing()) {
			cauActivity.loadingDialog.dismiss();
		}
	}

	public boolean shouldOverrideUrlLoading(WebView view, final String url) {
		// Loading the URL here and returning true keeps links inside this WebView instead of
		// handing them to another app.
		view.loadUrl(url);
		return true;
	}

	public void onReceivedError(WebView view, int error,
			String description, String failedUrl) {
		cauActivity.showToast(description);
		// The same dialog instance is reused, so each error overwrites its title, message and
		// button.
		dialog.setTitle("Error");
		dialog.setMessage(description);
		dialog.setButton("OK", new CauErrorDialogListener(this));
		dialog.show();
	}
}

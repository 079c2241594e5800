/*
 * Click handler for the error dialog's OK button that does nothing itself; the AlertDialog closes
 * on its own after a button click.
 */
package sysalin.lottery;

import android.content.DialogInterface;

class CauErrorDialogListener implements DialogInterface.OnClickListener {
	final CauWebViewClient webViewClient;
	
	CauErrorDialogListener(CauWebViewClient webViewClient) {
		this.webViewClient = webViewClient;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		return;
	}
}

/*
 * Handles the search button on the statistics screen. It toggles the soft keyboard and reads the
 * two-character loto number from the input. It then starts a fresh ThongKeLoadTask at offset 0, or
 * shows a toast when the input is invalid or there is no network.
 */
package sysalin.lottery.vipservices.activity;

import android.content.Context;
import android.app.ProgressDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import sysalin.common.AppHelper;
import sysalin.common.NetworkUtils;
import sysalin.lottery.R;

class ThongKeSearchClickListener implements View.OnClickListener {

	final Vip_ThongKeLotoTheoChuKy activity;

	ThongKeSearchClickListener(Vip_ThongKeLotoTheoChuKy vip_thongkelototheochuky) {
		activity = vip_thongkelototheochuky;
	}

	@Override
	public void onClick(View view) {
		InputMethodManager inputmethodmanager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputmethodmanager.toggleSoftInput(1, 0);
		activity.lotoNumber = activity.lotoInput.getText().toString();
		// Exactly two characters are required: "07" passes, "7" or "123" shows the prompt toast.
		if (activity.lotoNumber == null || activity.lotoNumber.length() != 2) {
			activity.showToast("Chưa chọn cặp Loto cần thống kê");
		} else if (NetworkUtils.isNetworkAvailable(activity.getBaseContext())) {
			// Resetting offset to 0 makes ThongKeLoadTask show its dialog and clear the list
			// before adding results.
			activity.offset = 0;
			ProgressDialog progressdialog = new ProgressDialog(activity);
			// ThongKeLoadTask.onPreExecute replaces this message with the msgloading string.
			progressdialog.setMessage("Đang tải dữ liệu...");
			(new ThongKeLoadTask(activity, progressdialog)).execute(new String[0]);
		} else {
			AppHelper.showToast(activity, activity.getResources().getString(R.string.msgCheckNetworkConnect));
		}
	}
}

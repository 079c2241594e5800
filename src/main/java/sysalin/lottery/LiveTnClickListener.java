/*
 * Handles clicks on the live tn screen: the ad button opens the screen's url and any other view
 * shows an invalid-choice toast.
 */
package sysalin.lottery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class LiveTnClickListener implements View.OnClickListener {
    final lottery_live_detail_tn screen;
    LiveTnClickListener(lottery_live_detail_tn screen){
           this.screen=screen;
    }

	public void onClick(View v) {

		switch (v.getId()) {
		// Opens url in whatever app handles it; startActivity throws if no app can.
		case R.id.btnAdvs:
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(screen.url));
			screen.startActivity(intent);
			break;
		default:
			// Reached by any view wired to this listener that is not the ad button.
			Toast.makeText(screen.getBaseContext(),
					"Lựa chọn không hợp lệ", Toast.LENGTH_LONG).show();
			break;
		}

	}

}

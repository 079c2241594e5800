/*
 * Handles the detail screen's buttons. Previous and next slide the view flipper with matching
 * animations, move the screen's page index and reload by group id. The ad button opens the
 * screen's ad url, and any other view shows an invalid-choice toast.
 */
package sysalin.lottery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class DetailNavClickListener implements View.OnClickListener {
	final lottery_detail_title_tn screen;
    DetailNavClickListener(lottery_detail_title_tn screen){
           this.screen=screen;
    }
	 
    public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnPrevious:			
			screen.viewFlipper.setInAnimation(screen, R.anim.view_transition_in_right);
			screen.viewFlipper.setOutAnimation(screen, R.anim.view_transition_out_right);
			screen.viewFlipper.showPrevious();
			
			// Going back moves to an older page, so the index grows; for example, page 1 becomes
			// page 2 before the reload.
			screen.pageIndex++;
			screen.loadByDate(screen.groupId);
			break;
		case R.id.btnNext:
			// Page 1 is the newest, so next does nothing there and the index never drops below 1.
			if (screen.pageIndex > 1) {
			screen.viewFlipper.setInAnimation(screen, R.anim.view_transition_in_left);
			screen.viewFlipper.setOutAnimation(screen, R.anim.view_transition_out_left);
			screen.viewFlipper.showNext();
			
			screen.pageIndex--;
			screen.loadByDate(screen.groupId);
			}
			break;
		case R.id.btnAdvs:
			// The url is handed to whatever app handles ACTION_VIEW; startActivity throws if no
			// app can.
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(screen.advUrl));
			screen.startActivity(intent);
			break;
		default:
			// Reached only by views that use this listener but have none of the three ids.
			Toast.makeText(screen.getBaseContext(),
					"Lựa chọn không hợp lệ", Toast.LENGTH_LONG).show();
			break;
		}

	}

}

/*
 * Handles the detail screen's navigation and ad buttons. Previous and next flip the ViewFlipper
 * with direction-specific animations, adjust dayOffset and reload results for lotteryId. The ad
 * button opens advUrl in any app that can view it.
 */
package sysalin.lottery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class LotteryDetailClickListener implements View.OnClickListener {
	final lottery_detail_title detailActivity;

	LotteryDetailClickListener(lottery_detail_title activity) {
		detailActivity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnPrevious:
			detailActivity.flipper.setInAnimation(detailActivity, R.anim.view_transition_in_right);
			detailActivity.flipper.setOutAnimation(detailActivity, R.anim.view_transition_out_right);
			detailActivity.flipper.showPrevious();
			// dayOffset changes before loadResults is called, so anything the reload reads from it
			// sees the new value.
			detailActivity.dayOffset++;
			detailActivity.loadResults(detailActivity.lotteryId);
			break;
		case R.id.btnNext:
			// Next is ignored at offset 1, which keeps dayOffset at 1 or above: from 3 it drops to
			// 2, and from 1 nothing happens.
			if (detailActivity.dayOffset > 1){
				detailActivity.flipper.setInAnimation(detailActivity, R.anim.view_transition_in_left);
				detailActivity.flipper.setOutAnimation(detailActivity, R.anim.view_transition_out_left);
				detailActivity.flipper.showNext();
				detailActivity.dayOffset--;
				detailActivity.loadResults(detailActivity.lotteryId);
			}
			break;
		case R.id.btnAdvs:
			Intent surveyIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(detailActivity.advUrl));
			detailActivity.startActivity(surveyIntent);
			break;
		default: {
			Toast.makeText(detailActivity.getBaseContext(), "Lựa chọn không hợp lệ",
					Toast.LENGTH_LONG).show();
			break;
		}
		}
	}
}

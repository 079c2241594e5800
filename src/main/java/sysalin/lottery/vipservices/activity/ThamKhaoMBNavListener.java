/*
 * Click handler for the Vip_ThamKhaoMB previous and next buttons. Previous raises dayOffset by one
 * and flips the view backward using the right-side animations. Next lowers dayOffset and flips
 * forward using the left-side animations. Both set the animations before flipping and then call
 * loadData for the new offset.
 */
package sysalin.lottery.vipservices.activity;

import android.view.View;

import sysalin.lottery.R;

class ThamKhaoMBNavListener implements View.OnClickListener {

	final Vip_ThamKhaoMB activity;

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.btnPrevious) {
			Vip_ThamKhaoMB thamkhaomb = activity;
			thamkhaomb.dayOffset = thamkhaomb.dayOffset + 1;
			activity.flipper.setInAnimation(activity,
					R.anim.view_transition_in_right);
			activity.flipper.setOutAnimation(activity,
					R.anim.view_transition_out_right);
			activity.flipper.showPrevious();
			activity.loadData();
		} else if (view.getId() == R.id.btnNext) {
			Vip_ThamKhaoMB thamkhaomb1 = activity;
			thamkhaomb1.dayOffset = thamkhaomb1.dayOffset - 1;
			activity.flipper.setInAnimation(activity,
					R.anim.view_transition_in_left);
			activity.flipper.setOutAnimation(activity,
					R.anim.view_transition_out_left);
			activity.flipper.showNext();
			activity.loadData();
		}
	}

	ThamKhaoMBNavListener(Vip_ThamKhaoMB vip_thamkhaomb) {
		activity = vip_thamkhaomb;
	}
}

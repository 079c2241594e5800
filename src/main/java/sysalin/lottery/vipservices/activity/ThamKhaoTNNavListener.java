/*
 * Click handler for the Vip_ThamKhaoTN previous and next buttons. Previous raises dayOffset by
 * one, so loadData builds the date one day earlier, and the view flips backward with right-side
 * animations. Next lowers dayOffset toward today and flips forward with left-side animations. Each
 * branch sets the animations before flipping, then reloads.
 */
package sysalin.lottery.vipservices.activity;

import android.view.View;

import sysalin.lottery.R;

class ThamKhaoTNNavListener implements View.OnClickListener {

	final Vip_ThamKhaoTN activity;

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.btnPrevious) {
			Vip_ThamKhaoTN thamkhaotn = activity;
			thamkhaotn.dayOffset = thamkhaotn.dayOffset + 1;
			activity.viewFlipper.setInAnimation(activity,
					R.anim.view_transition_in_right);
			activity.viewFlipper.setOutAnimation(activity,
					R.anim.view_transition_out_right);
			activity.viewFlipper.showPrevious();
			activity.loadData();
		} else if (view.getId() == R.id.btnNext) {
			Vip_ThamKhaoTN thamkhaotn1 = activity;
			thamkhaotn1.dayOffset = thamkhaotn1.dayOffset - 1;
			activity.viewFlipper.setInAnimation(activity,
					R.anim.view_transition_in_left);
			activity.viewFlipper.setOutAnimation(activity,
					R.anim.view_transition_out_left);
			activity.viewFlipper.showNext();
			activity.loadData();
		}
	}

	ThamKhaoTNNavListener(Vip_ThamKhaoTN vip_thamkhaotn) {
		activity = vip_thamkhaotn;
	}
}

/*
 * Moves the weekly leaderboard one week back or forward, animating the flipper and reloading the
 * data for the new offset.
 */
package sysalin.lottery.account.activity;

import android.view.View;
import android.widget.Toast;

import sysalin.lottery.R;

class WeekNavigationClickListener implements View.OnClickListener {
  final Account_TopReputation_ByWeek week;
  
  WeekNavigationClickListener(Account_TopReputation_ByWeek week) {
    this.week = week;
  }
  
  @Override
  public void onClick(View v) {
    switch(v.getId()){
    case R.id.btnPrevious:
      week.flipper.setInAnimation(week,R.anim.view_transition_in_right);
      week.flipper.setOutAnimation(week,R.anim.view_transition_out_right);
      week.flipper.showPrevious();
      // Going back has no limit; each press adds one week to the offset.
      week.weekOffset++;
      week.loadWeekData();
      break;

    case R.id.btnNext:
      // Forward moves are allowed only while a past week is shown, so weekOffset never goes below
      // 0 and the current week is the latest one shown.
      if (week.weekOffset >= 1) {
        week.flipper.setInAnimation(week,R.anim.view_transition_in_left);
        week.flipper.setOutAnimation(week, R.anim.view_transition_out_left);
        week.flipper.showNext();
        week.weekOffset--;
        week.loadWeekData();
      }
      break;
    default:
      Toast.makeText(week.getBaseContext(), "Lựa chọn không hợp lệ", Toast.LENGTH_LONG).show();
      break;
    }
  }

}

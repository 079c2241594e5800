/*
 * Routes taps on main-menu LinearLayout buttons to other screens. The account and discussion
 * screens open for a result with request code 1, the third button opens its tab screen at tab 0
 * without waiting for a result, and any other id shows an invalid-choice toast.
 */
package sysalin.lottery;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

class MainMenuClickListener implements View.OnClickListener {
	final MainActivity activity;
	
	MainMenuClickListener(MainActivity activity){
		this.activity = activity;
	}	

	public void onClick(View v) {
		// The cast assumes every view registered with this listener is a LinearLayout; any other
		// view type throws ClassCastException before its id is read.
		switch (((LinearLayout)v).getId()) {
			case R.id.btnAccount:				
				Intent intent 	= new Intent(activity, sysalin.lottery.account.activity.Account_Main.class);				
				activity.startActivityForResult(intent, 1);	
				break;
			case R.id.btnThaoluan:
				Intent intentt = new Intent(activity, sysalin.lottery.discussion.MainDiscussion.class);
				activity.startActivityForResult(intentt, 1);
				break;
			case R.id.btnSetting:
				Intent intent2 	= new Intent(activity, sysalin.lottery.account.activity.Account_TopReputation_CusLotoByDay_Tab.class);				
				intent2.putExtra("activeTab", 0);
				activity.startActivity(intent2);
				break;
	        default:  
	        	Toast.makeText(activity.getBaseContext(), "Lựa chọn không hợp lệ" , Toast.LENGTH_LONG).show(); 
	        	break;
		}	
     	
	}	
}

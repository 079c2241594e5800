/*
 * Hosts lottery_search, SelectDate and lottery_range_statistic as three tabs in a TabHost, each
 * launched through an Intent. onCreate sets the layout and calls addTabs, which adds the tabs in
 * order through addTab. Result codes 1 and 2, whether they arrive in onActivityResult or are
 * chosen from the options menu, finish this screen with the same code.
 */
package sysalin.lottery;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

public class lottery_search_main extends TabActivity {

	/**
	 * The tab tag is "tab" plus the label text, and the indicator is inflated without attaching to
	 * its parent because the TabHost adds it itself.
	 */
	private void addTab(String labelId, int drawableId, Class activityClass) {
		final TabHost tabHost = getTabHost();
		final Intent intent = new Intent(this, activityClass);

		final String tabLabel = "tab" + labelId;
		final TabHost.TabSpec spec = tabHost.newTabSpec(tabLabel);

		final View tabIndicator = LayoutInflater.from(this).inflate(
				R.layout.tab_indicator, getTabWidget(), false);
		final TextView title = (TextView) tabIndicator
				.findViewById(R.id.title);
		title.setText(labelId);

		final ImageView icon = (ImageView) tabIndicator
				.findViewById(R.id.icon);
		icon.setImageResource(drawableId);

		spec.setIndicator(tabIndicator);
		spec.setContent(intent);

		tabHost.addTab(spec);
	}

	private void addTabs() {
		// Call order sets the tab order, and all three tabs share the tab_home icon.
		addTab("Theo tỉnh", R.drawable.tab_home, lottery_search.class);
		addTab("Theo ngày", R.drawable.tab_home, SelectDate.class);
		addTab("Dò số loto", R.drawable.tab_home,
				lottery_range_statistic.class);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
		// Codes 2 and 1 are passed on by setting the same result and finishing; any other code
		// leaves this screen open.
		if(resultCode==2) {
		      this.setResult(2); 
		      finish();
		   } 
		else if(resultCode== 1) {
		      this.setResult(1); 
		      finish();
		   } 
		} 
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tab_main);
		addTabs();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
	     inflater.inflate(R.menu.lottery_home_menu, menu);
	     return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		 switch (item.getItemId()) {
	     // Home finishes with result 1 and exit with result 2, the same codes onActivityResult
	     // forwards.
	     case R.id.lottery_detail_menu_item_home:
	    	 this.setResult(1); 
		     finish();
	         return true;
	     case R.id.lottery_detail_menu_item_exit:
	    	 this.setResult(2); 
		     finish();
	         return true;
	     default:
	    	 return false;
	     }
	}
}

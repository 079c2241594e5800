/*
 * Hosts two search tabs: Loto runs lottery_range_statistic and Loto Gan runs
 * lottery_logan_statistic, and each tab gets its title styled and its background set. Result codes
 * 1 and 2 from a started activity, and the home and exit menu items, are passed on to this
 * activity's own caller by setting the same code and finishing.
 */
package sysalin.lottery;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TextView;

public class lottery_loto_search_main extends TabActivity {

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only codes 1 and 2 are forwarded. Any other code, including the default from a plain
		// finish, leaves this screen open.
		if(resultCode==2)
		{
			setResult(2);
			finish();
		}
		else if(resultCode==1)
		{
			setResult(1);
			finish();
		}
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        // Hide the window title.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        TabHost tabHost = getTabHost();
        
        Resources resources = getResources();  // Resource object to get Drawables
        tabHost.addTab(tabHost.newTabSpec("tab1")
                .setIndicator("Loto", resources.getDrawable(R.drawable.search_tab_icon)) //Set text and icon
                .setContent(new Intent(this, lottery_range_statistic.class))); // Intent to be launched
        //Get the tab reference
        TextView tvTabOne = (TextView) tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title);
        // The tab child at index 0 exists only after the first addTab, so each tab is styled right
        // after it is added. Its title view is found by android.R.id.title in the indicator made
        // by setIndicator with a label and icon.
        tvTabOne.setTextColor(getResources().getColorStateList(R.color.text_tab));
        tvTabOne.setTextSize(12);
        tvTabOne.setTypeface(null, Typeface.BOLD);
        /** Tab background color */
        tabHost.getTabWidget().getChildAt(0).setBackgroundResource(R.color.color_tab);
        
        
        tabHost.addTab(tabHost.newTabSpec("tab2")
                .setIndicator("Loto Gan", resources.getDrawable(R.drawable.search_tab_icon)) //Set text and icon
                .setContent(new Intent(this, lottery_logan_statistic.class))); // Intent to be launched
        //Get the tab reference
        TextView tvTabTwo = (TextView) tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title);
        // Index 1 is the second tab, added just above.
        tvTabTwo.setTextColor(getResources().getColorStateList(R.color.text_tab));
        tvTabTwo.setTextSize(12);
        tvTabTwo.setTypeface(null, Typeface.BOLD);
        /** Tab background color */
        tabHost.getTabWidget().getChildAt(1).setBackgroundResource(R.color.color_tab);
        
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
	    // Home sets 1 and exit sets 2, the same codes lottery_live_detail_tn uses for its home and
	    // exit items.
	    case R.id.lottery_detail_menu_item_home:
	    	setResult(1);
			finish();
			return true;
		case R.id.lottery_detail_menu_item_exit:
			setResult(2);
			finish();
			return true;
	    }
	    return false;
	}
}

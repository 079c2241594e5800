/*
 * Hosts three child activities, lottery_loxien1, lottery_loxien2 and lottery_loxien3, each in its
 * own tab with a custom indicator built from the tab_indicator layout. Result code 1 or 2 from
 * onActivityResult is passed on to this screen's caller, and the screen finishes. The back menu
 * item finishes without a result, and exit finishes with 2.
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

public class lottery_dudoan_main extends TabActivity{

	@Override 
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// As a TabActivity, the tab_main layout has to supply the TabHost that getTabHost returns,
		// so it is set before addTabs.
		this.setContentView(R.layout.tab_main);
		
	    addTabs(); 
	}
	
	private void addTabs() 
	{
		addTab("Cặp số duy nhất", R.drawable.tab_home, lottery_loxien1.class);
		addTab("Lô Xiên 2", R.drawable.tab_home, lottery_loxien2.class);
		addTab("Lô Xiên 3", R.drawable.tab_home, lottery_loxien3.class);
	}
	
	private void addTab(String labelId, int drawableId, Class<?> c)
	{
	    TabHost tabHost = getTabHost();
	 
	    Intent intent = new Intent(this, c);
	    // The tag is "tab" plus the label, so it stays unique as long as the labels differ.
	    TabHost.TabSpec tabSpec = tabHost.newTabSpec("tab" + labelId);
	 
	    // setting Title and Icon for the Tab
	    View tabIndicator = LayoutInflater.from(this).inflate(R.layout.tab_indicator, getTabWidget(), false);
	    TextView title = (TextView) tabIndicator.findViewById(R.id.title);
	    title.setText(labelId);
	    ImageView icon = (ImageView) tabIndicator.findViewById(R.id.icon);
	    icon.setImageResource(drawableId);
	 
	    tabSpec.setIndicator(tabIndicator);
	    // An intent as content makes the tab run that activity inside its own area.
	    tabSpec.setContent(intent);
	    tabHost.addTab(tabSpec);

	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	// Code 2 (exit) and code 1 (home) both close this screen and pass the same code on, while
    	// any other code keeps the tabs open.
    	if(resultCode == 2)
    	{
    		setResult(2);
    		finish();
    	}
    	else if(resultCode == 1)
    	{
    		setResult(1);
    		finish();
    	}
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {

        // Inflate the menu items
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.lottery_by_region_menu, menu);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle all of the possible menu actions.
        switch (item.getItemId())
        {
            case R.id.lottery_by_region_menu_item_back:
                this.finish();
                return true;
            case R.id.lottery_by_region_menu_item_exit:
				setResult(2);
				this.finish();
				return true;
            default:
                return false;
        }

    }
    
   
}

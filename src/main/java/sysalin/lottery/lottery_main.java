/*
 * Hosts a two-tab screen for the central and southern regions, and both tabs run LotteryByRegion
 * with a groupid extra of "3" or "2". onCreate reads three region flags from preferences, then
 * builds the tabs and picks the starting tab from those flags.
 */
package sysalin.lottery;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import sysalin.common.PrefsHelper;

public class lottery_main extends TabActivity {
	TabHost tabHost;
    private boolean northRegion = false;
    private boolean midleRegion = false;
    private boolean southRegion = false;

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, because Android throws if a window
        // feature is requested after content is added.
        this.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tab_main);
        // tabHost must be set before setupTabs runs, because addTab adds each spec to it.
        tabHost = getTabHost();
        loadRegionPrefs();
        setupTabs();
    }
    

    private void loadRegionPrefs() {
        // Each flag defaults to true when no value has been saved.
        southRegion = PrefsHelper.readBoolean(this, "south_region", true);
        midleRegion = PrefsHelper.readBoolean(this, "midle_region", true);
        northRegion = PrefsHelper.readBoolean(this, "north_region", true);
    }
    
    private void addTab(String labelId, int drawableId, Class aClass, String value) {
    	Intent intent = new Intent(this, aClass).putExtra("groupid", value);
    	TabHost.TabSpec spec = tabHost.newTabSpec("tab" + labelId);
    	
    	// attachToRoot is false, so the inflated indicator is attached by the TabHost when the
    	// spec is added rather than by this call.
    	View tabIndicator = LayoutInflater.from(this).inflate(R.layout.tab_indicator, 	getTabWidget(), false);
    	TextView title = (TextView) tabIndicator.findViewById(R.id.title);
    	title.setText(labelId);
    	ImageView icon = (ImageView) tabIndicator.findViewById(R.id.icon);
    	icon.setImageResource(drawableId);
    	
    	spec.setIndicator(tabIndicator);
    	spec.setContent(intent);
    	tabHost.addTab(spec);
    }
    
    // Sets up the tabs
    private void setupTabs() {
        addTab("Miền Trung", R.drawable.tab_mt, LotteryByRegion.class, "3");
        addTab("Miền Nam", R.drawable.tab_mn, LotteryByRegion.class, "2");
        // Tab 0 is central and tab 1 is southern. With midle false and south true, the second tab
        // opens; every other combination opens the first.
        if (this.midleRegion)
        tabHost.setCurrentTab(0);
        else if (this.southRegion){
        	tabHost.setCurrentTab(1);
        }
        else {
        	tabHost.setCurrentTab(0);
        }

    }  
}

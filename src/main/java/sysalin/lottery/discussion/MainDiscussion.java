/*
 * Hosts three regional discussion tabs, each running DiscussionGroup with its own group id, topic
 * id and title passed as intent extras. onCreate reads the saved region flags and then builds the
 * tabs, so the flags decide which tab opens first.
 */
package sysalin.lottery.discussion;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import sysalin.common.PrefsHelper;
import sysalin.lottery.R;

public class MainDiscussion extends TabActivity { 
	private boolean northRegion = false;
	private boolean middleRegion = false;
	private boolean southRegion = false;
	
	private void loadRegionSelection() {
		// Each flag defaults to true; the middle key is spelled "midle_region" and must match that
		// exact key wherever it is saved.
		southRegion = PrefsHelper.readBoolean(this, "south_region", true);
		middleRegion = PrefsHelper.readBoolean(this, "midle_region", true);
		northRegion = PrefsHelper.readBoolean(this, "north_region", true);
	}

	private void addTabs(TabHost host) {
		// Tabs are added in north, middle, south order, giving indexes 0, 1 and 2 as used by
		// setCurrentTab below. Only the north tab's group id "1" enables number selection in
		// DiscussionGroup.
		addTab(host, "Miền Bắc", R.drawable.tab_mb, DiscussionGroup.class, "1", "42", "Chém gió XS Miền Bắc");
		addTab(host, "Miền Trung", R.drawable.tab_mt, DiscussionGroup.class, "3", "26", "Chém gió XS Miền Trung");
		addTab(host, "Miền Nam", R.drawable.tab_mn, DiscussionGroup.class, "2", "27","Chém gió XS Miền Nam");
		// The first enabled region wins: north, then middle, then south; with none enabled, tab 0
		// is shown.
		if (northRegion) host.setCurrentTab(0);
		else if (middleRegion) host.setCurrentTab(1);
		else if (southRegion) host.setCurrentTab(2);
		else host.setCurrentTab(0);		
	}
	
    private void addTab(TabHost host,
    		String title, int drawable, Class clazz, String groupId, String topicId, String topicTitle) {
		Intent intent = new Intent(this, clazz);
		intent.putExtra("groupId", groupId);
		intent.putExtra("topicId", topicId);
		intent.putExtra("topicTitle", topicTitle);
		
		// The tab tag is "tab" plus the title, so titles must be unique for the tags to stay
		// distinct.
		TabHost.TabSpec spec = host.newTabSpec("tab" + title);

		View tabIndicator = LayoutInflater.from(this).inflate(R.layout.tab_indicator, getTabWidget(), false);
		TextView titleCtl = (TextView) tabIndicator.findViewById(R.id.title);
		titleCtl.setText(title);
		ImageView iconCtl = (ImageView) tabIndicator.findViewById(R.id.icon);
		iconCtl.setImageResource(drawable);
		spec.setIndicator(tabIndicator);
		spec.setContent(intent);
		host.addTab(spec);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main_discussion);
		
		final TabHost tabs = getTabHost();
		loadRegionSelection();
		addTabs(tabs);
	}	
}

/*
 * Hosts three region tabs (north, central and south) and opens the first tab whose preference flag
 * is set. The north tab runs lottery_detail_title with a LotteryId of "0" and a fixed name, and
 * the other two run lottery_detail_title_tn with a groupid and a state of 0. Flags are read before
 * the tabs are built.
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

public class lottery_main_tab extends TabActivity {
	TabHost tabHost;
	private boolean northRegion = false;
	private boolean midleRegion = false;
	private boolean southRegion = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, or Android throws.
		this.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tab_main);
		loadRegionPrefs();
		this.setupTabs();
	}

	private void setupTabs() {
		// tabHost is fetched here, before any addTab call uses it.
		tabHost = getTabHost();
		addTab("Miền Bắc", R.drawable.tab_mb, lottery_detail_title.class, "0");
		addTab("Miền Trung", R.drawable.tab_mt, lottery_detail_title_tn.class, "3");
		addTab("Miền Nam", R.drawable.tab_mn,	lottery_detail_title_tn.class, "2");
		// Flags are checked in the order north, central, south. They default to true, so with no
		// saved preferences the north tab opens, and with all three false the north tab opens as
		// well.
		if (this.northRegion) {
			tabHost.setCurrentTab(0);
		} else if (this.midleRegion) {
			tabHost.setCurrentTab(1);
		} else if (this.southRegion) {
			tabHost.setCurrentTab(2);
		} else {
			tabHost.setCurrentTab(0);
		} 
	}

	private void addTab(String labelId, int drawableId, Class aClass, String value) {
		Intent intent;
		// The value "0" selects the LotteryId and LotteryName extras; any other value sends
		// groupid plus a state of 0 instead.
		if (value.equals("0")) {
			intent = new Intent(this, aClass).putExtra("LotteryId", value).putExtra(
					"LotteryName", "Xổ số Miền Bắc");
		} else {
			intent = new Intent(this, aClass).putExtra("groupid", value)
					.putExtra("state", 0);
		}
		TabHost.TabSpec spec = tabHost.newTabSpec("tab" + labelId);
		// attachToRoot is false; the TabHost attaches the indicator when the spec is added.
		View tabIndicator = LayoutInflater.from(this).inflate(
				R.layout.tab_indicator, getTabWidget(), false);
		TextView title = (TextView) tabIndicator.findViewById(R.id.title);
		title.setText(labelId);
		ImageView icon = (ImageView) tabIndicator.findViewById(R.id.icon);
		icon.setImageResource(drawableId);

		spec.setIndicator(tabIndicator);
		spec.setContent(intent);
		tabHost.addTab(spec);
	}

	private void loadRegionPrefs() {
		// Each flag is true unless false has been saved.
		southRegion = PrefsHelper.readBoolean(this, "south_region", true);
		midleRegion = PrefsHelper.readBoolean(this, "midle_region", true);
		northRegion = PrefsHelper.readBoolean(this, "north_region", true);

	}
}

/*
 * Hosts three region tabs, each launching an activity through an intent that carries "groupid" and
 * "coNhieuCau". onCreate reads the mode from the launching intent, then the region flags from
 * preferences, then builds the tabs. That order matters: addRegionTab copies multiCauMode into
 * every tab intent, and setupTabs uses the flags to pick the first selected tab.
 */
package sysalin.lottery.vipservices.activity;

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

public class Vip_SoiCauTab extends TabActivity {

	/**
	 * These start false but loadRegionSettings overwrites all three before setupTabs reads them.
	 */
	private boolean middleRegion = false;
	private boolean southRegion = false;
	private boolean northRegion = false;
	private int multiCauMode;
	TabHost tabHost;

	private void setupTabs() {

		tabHost = getTabHost();
		// Only the first tab switches activity: a positive mode opens Vip_LotoNhieuCau, and zero
		// or a negative value opens VIP_SoiCau. The other two tabs always use VIP_SoiCau. Group
		// ids are 0, 3 and 2 for tab positions 0, 1 and 2, so a tab's index is not its group id.
		if (multiCauMode > 0){
			addRegionTab("Miền Bắc", R.drawable.tab_mb, Vip_LotoNhieuCau.class, 0);
		}else
			addRegionTab("Miền Bắc", R.drawable.tab_mb, VIP_SoiCau.class, 0);
		
		addRegionTab("Miền Trung", R.drawable.tab_mt, VIP_SoiCau.class, 3);
		addRegionTab("Miền Nam", R.drawable.tab_mn, VIP_SoiCau.class, 2);

		// The first enabled flag wins, checked in north, middle, south order. Because every
		// preference defaults to true, nothing stored selects tab 0, and all flags false also
		// falls back to tab 0.
		if (northRegion) {
			tabHost.setCurrentTab(0);
		} else if (middleRegion) {
			tabHost.setCurrentTab(1);
		} else if (southRegion) {
			tabHost.setCurrentTab(2);
		} else
			tabHost.setCurrentTab(0);
	}

	private void addRegionTab(String region_title, int iconId,
			Class<?> activity, int grp_id) {
		Intent regionIntent = new Intent(this, activity)
				.putExtra("groupid", grp_id).putExtra("coNhieuCau", multiCauMode);
		// The tag is built from the title, so each title must stay unique for the tags to be
		// distinct.
		TabHost.TabSpec spec = tabHost.newTabSpec("tab" + region_title);
		// Passing the tab widget as parent with attach false gives the indicator correct layout
		// params without adding it twice; TabHost attaches it itself.
		View tabIndicator = LayoutInflater.from(this).inflate(
				R.layout.tab_indicator, getTabWidget(), false);
		TextView title = (TextView) tabIndicator.findViewById(R.id.title);
		title.setText(region_title);
		ImageView icon = (ImageView) tabIndicator.findViewById(R.id.icon);
		icon.setImageResource(iconId);
		spec.setIndicator(tabIndicator);
		spec.setContent(regionIntent);
		tabHost.addTab(spec);
	}

	/** Load preferrences từ cấu hình trước */
	private void loadRegionSettings() {
		// The key strings must match exactly whatever writes these preferences; a mismatch
		// silently yields the default true.
		southRegion = PrefsHelper.readBoolean(this, "south_region", true);
		middleRegion = PrefsHelper.readBoolean(this, "midle_region", true);
		northRegion = PrefsHelper.readBoolean(this, "north_region", true);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tab_main);

		Bundle extras = super.getIntent().getExtras();
		if (extras != null) {
			// With no extras or no "coNhieuCau" key, multiCauMode stays 0, so the north tab opens
			// VIP_SoiCau.
			multiCauMode = extras.getInt("coNhieuCau",0);
		}

		loadRegionSettings();
		setupTabs();
	}

}

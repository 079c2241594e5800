/*
 * Hosts the three reference screens as tabs and opens the tab for the user's first enabled region.
 * onCreate first reads three boolean region preferences, each defaulting to true, and then builds
 * the tabs. Tab 0 runs Vip_ThamKhaoMB with GroupId 1; tabs 1 and 2 run Vip_ThamKhaoTN with GroupId
 * 3 and 2. Each tab gets an indicator inflated with its label and icon.
 */
package sysalin.lottery.vipservices.activity;

import android.view.Window;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import sysalin.common.PrefsHelper;
import sysalin.lottery.R;

public class Vip_ThamKhao_Tab extends TabActivity {
	TabHost tabHost;
	private boolean northRegion;
	private boolean middleRegion;
	private boolean southRegion;

	public Vip_ThamKhao_Tab() {
		northRegion = false;
		middleRegion = false;
		southRegion = false;
	}

	private void loadRegionPrefs() {
		southRegion = PrefsHelper.readBoolean(this, "south_region", true);
		middleRegion = PrefsHelper.readBoolean(this, "midle_region", true);
		northRegion = PrefsHelper.readBoolean(this, "north_region", true);
	}

	private void addTab(String label, int drawable, Class cls, int extraId) {
		// The tag is tab followed by the label, so each of the three tabs gets its own tag.
		String tag = (new StringBuilder("tab")).append(label).toString();
		// The target activity reads this value as GroupId to pick its region group.
		Intent intent = (new Intent(this, cls)).putExtra("GroupId", extraId);
		TabHost.TabSpec tabSpec = tabHost.newTabSpec(tag);
		LayoutInflater vi = LayoutInflater.from(this);
		View tabview = vi.inflate(R.layout.tab_indicator, getTabWidget(),
				false);
		TextView title = (TextView) tabview.findViewById(R.id.title);
		title.setText(label);
		ImageView ing = (ImageView) tabview.findViewById(R.id.icon);
		ing.setImageResource(drawable);
		tabSpec.setIndicator(tabview);
		tabSpec.setContent(intent);
		tabHost.addTab(tabSpec);
	}

	private void setupTabs() {
		tabHost = getTabHost();
		addTab("Miền Bắc", R.drawable.tab_mb, Vip_ThamKhaoMB.class, 1);
		addTab("Miền Trung", R.drawable.tab_mt, Vip_ThamKhaoTN.class, 3);
		addTab("Miền Nam", R.drawable.tab_mn, Vip_ThamKhaoTN.class, 2);
		// North is checked before middle, and middle before south; with all three off, tab 0
		// opens. Example: north off and middle on selects tab 1.
		if (northRegion)
			tabHost.setCurrentTab(0);
		else if (middleRegion)
			tabHost.setCurrentTab(1);
		else if (southRegion)
			tabHost.setCurrentTab(2);
		else
			tabHost.setCurrentTab(0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tab_main);
		// Preferences must be loaded before setupTabs, which reads them to choose the opening tab.
		loadRegionPrefs();
		setupTabs();
	}
}

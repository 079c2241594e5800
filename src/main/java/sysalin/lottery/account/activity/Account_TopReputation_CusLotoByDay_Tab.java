/*
 * Hosts four tabs, each running its own activity inside a TabHost, and opens on the tab index
 * passed in the launching intent. addTab inflates a shared indicator layout with a label and an
 * icon, then attaches an intent for the tab's activity.
 */
package sysalin.lottery.account.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import sysalin.lottery.R;

public class Account_TopReputation_CusLotoByDay_Tab extends TabActivity {
  /**
   * The call order sets the indices: 0 is Account_TopReputation_ByWeek, 1 is
   * Account_TopReputation, 2 is Account_CustomerLoto_ByDay and 3 is Account_CustomerLotoReport.
   * The activeTab extra refers to these indices.
   */
  private void addTabs(TabHost tabHost) {

    addTab(tabHost, "Top tuần", R.drawable.tab_home,
        Account_TopReputation_ByWeek.class);

    
    addTab(tabHost, "Uy tín", R.drawable.tab_home,
        Account_TopReputation.class);

    addTab(tabHost, "Loto kết", R.drawable.tab_home,
        Account_CustomerLoto_ByDay.class);

    addTab(tabHost, "Kết nhiều", R.drawable.tab_home,
        Account_CustomerLotoReport.class);
  }

  private void addTab(TabHost tabHost, String label, int drawableId, Class class_) {
    Intent intent = new Intent(this, class_);

    // The tag is built from the label, so labels must stay distinct to keep the tags unique.
    TabHost.TabSpec spec = tabHost.newTabSpec("tab" + label);

    // The indicator is inflated against the tab widget without attaching, so it gets matching
    // layout params while the TabHost does the attaching.
    View tabIndicator = LayoutInflater.from(this).inflate(R.layout.tab_indicator,
        getTabWidget(), false);
    TextView title = (TextView) tabIndicator.findViewById(R.id.title);    
    title.setText(label);
    ImageView icon = (ImageView) tabIndicator.findViewById(R.id.icon);
    icon.setImageResource(drawableId);

    spec.setIndicator(tabIndicator);
    spec.setContent(intent);
    tabHost.addTab(spec);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.tab_main);

    Intent mIntent = super.getIntent();
    Bundle mExtras = mIntent.getExtras();
    // getExtras returns null when the intent carries no extras, and that would throw here. A
    // missing key yields 0, which selects the first tab.
    int activeTab = mExtras.getInt("activeTab");

    TabHost tabHost = getTabHost();
    addTabs(tabHost);
    
    tabHost.setCurrentTab(activeTab);
  }
  
  @Override
  protected void onDestroy() {
    super.onDestroy();
    EasyTracker.getInstance().activityStop(this);
  }

  @Override
  public void onStart() {
    super.onStart();
    Log.i("log analytics", "logging");
    EasyTracker.getInstance().activityStart(this);
  }
  
}

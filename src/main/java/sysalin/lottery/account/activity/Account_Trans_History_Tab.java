/*
 * Hosts three history tabs: a charging log, plus two instances of Account_Trans_History that
 * differ only in the TypeId extra, 1 for SMS and 2 for card top-ups. addTab inflates the shared
 * indicator layout and attaches the intent that carries that extra.
 */
package sysalin.lottery.account.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import sysalin.lottery.R;

public class Account_Trans_History_Tab extends TabActivity {
  private void addTabs(TabHost tabHost) {
    
    addTab(tabHost, "Trừ phí", R.drawable.tab_home,
        Account_CustomerChargingLogs.class, 0);

    
    addTab(tabHost, "Nạp XU qua SMS", R.drawable.tab_home,
        Account_Trans_History.class, 1);

    addTab(tabHost, "Nạp XU qua Thẻ cào", R.drawable.tab_home,
        Account_Trans_History.class, 2);
    
  }

  private void addTab(TabHost tabHost, String label, int drawableId, Class class_, int typeId) {
    // Every tab gets a TypeId, including the charging-log tab with 0, whether or not its activity
    // reads it.
    Intent intent = new Intent(this, class_).putExtra("TypeId", typeId);

    // Tags come from the labels, which are distinct for all three tabs, so the tags stay unique.
    TabHost.TabSpec spec = tabHost.newTabSpec("tab" + label);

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
    TabHost tabHost = getTabHost();
    addTabs(tabHost);
  }
}

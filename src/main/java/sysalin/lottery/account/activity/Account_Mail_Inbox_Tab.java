/*
 * Hosts two tabs, each running Account_Mail_Inbox with a different TypeId extra (0 for mail from
 * members, 1 for mail from the admin team). Each tab gets an inflated indicator that holds the
 * label and icon.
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

public class Account_Mail_Inbox_Tab extends TabActivity { 
	private void addTabs(TabHost tabHost){ 
		// Both tabs use the same activity class and icon; only the label and the TypeId differ.
		addTab(tabHost, "Từ Thành viên khác", R.drawable.tab_home, Account_Mail_Inbox.class, 0);
		addTab(tabHost, "Từ Ban quản trị", R.drawable.tab_home, Account_Mail_Inbox.class, 1);
	}
 
    private void addTab(TabHost tabHost, String labelId, int drawableId, Class<?> c, int typeId){ 
    	Intent intent = new Intent(this, c).putExtra("TypeId", typeId);
        // The tab tag is built from the label, so two tabs with the same label would get the same
        // tag.
        TabHost.TabSpec spec = tabHost.newTabSpec("tab" + labelId); 
      
        // Inflated against the tab widget for layout parameters but not attached; tabHost.addTab
        // adds it later through the spec.
        View tabIndicator = LayoutInflater.from(this).inflate(R.layout.tab_indicator, this.getTabWidget(), false); 
        TextView title = (TextView) tabIndicator.findViewById(R.id.title);
        title.setText(labelId);
        ImageView icon = (ImageView) tabIndicator.findViewById(R.id.icon);
        icon.setImageResource(drawableId);
        spec.setIndicator(tabIndicator);
        spec.setContent(intent);
        tabHost.addTab(spec);
    } 

	@Override
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState); 
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tab_main); 
		this.addTabs(getTabHost()); 
	} 
}

/*
 * Hosts the live-results screen as three tabs, north, central and south, each started with its own
 * "GroupId" extra, and opens on the tab chosen from the current time.
 */
package sysalin.lottery;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.Calendar;

public class lottery_live_main_tab extends TabActivity {
	   private boolean isLoaded = false;
	   private boolean isReady = false;
	   private boolean isPending = false;
	   
	   private void addTabs(TabHost tabsHost){
		   // Call order fixes the tab indexes 0, 1 and 2 that getCurrentTabIndex returns. North
		   // uses lottery_live_detail with group "1"; the other two use lottery_live_detail_tn.
		   addTab(tabsHost, "Miền Bắc", R.drawable.tab_mb, lottery_live_detail.class, "1");
		   addTab(tabsHost, "Miền Trung", R.drawable.tab_mt, lottery_live_detail_tn.class, "3");
		   addTab(tabsHost, "Miền Nam", R.drawable.tab_mn, lottery_live_detail_tn.class, "2");
        
	   }
	   
	   public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // Hide the window title.
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        setContentView(R.layout.tab_main);
	       
	        TabHost tabsHost = getTabHost();
	        addTabs(tabsHost);
	        int currentTab = getCurrentTabIndex();
	        tabsHost.setCurrentTab(currentTab);
	       
	    }
	    // Picks the tab by time of day (minutes since midnight)
	    private int getCurrentTabIndex() {
	        
	        Calendar c=Calendar.getInstance();
	   		// Date.toString has the form "EEE MMM dd HH:mm:ss zzz yyyy", so characters 11 to 13
	   		// are the hour and 14 to 16 the minute.
	   		String time =c.getTime().toString().substring(11, 13);
	   		int timein=Integer.parseInt(time);
	   	   	time =c.getTime().toString().substring(14, 16);
	   	   	int timeout = Integer.parseInt(time);
	   	   	timein=(timein*60)+(timeout);
	   		
	   		// For example, 16:00 gives 960, inside 931 to 1009, so tab 2 (Miền Nam) opens. 17:00
	   		// gives 1020 and tab 1; 18:15 gives 1095 and tab 0.
	   		if(timein>930 && timein<=1009)  
	   		{
	   			return 2;
	   		}
	   		else
	   		{
	   			if(timein>=1010 && timein<=1070) return 1;
	   			
	   			else return 0;
	   		}
	  
	   }
	    private void addTab(TabHost tabHost, String label, int drawableId, Class<?> c, String groupId) {
		
		    
		    // "GroupId" is the extra key that lottery_live_detail_tn reads in onCreate.
		    Intent intent = new Intent(this, c).putExtra("GroupId", groupId);
		    
		    TabHost.TabSpec spec = tabHost.newTabSpec("tab" + label);
		    ImageView imgTab = null;
		
		    LayoutInflater inflater = LayoutInflater.from(this);
		    View view = inflater.inflate(R.layout.tab_indicator, tabHost.getTabWidget(), false);
		    TextView tabTitle = (TextView) view.findViewById(R.id.title);
		    tabTitle.setText(label);
		    imgTab = (ImageView) view.findViewById(R.id.icon);
		    imgTab.setImageResource(drawableId);
		    spec.setIndicator(view);
		    spec.setContent(intent);
		    tabHost.addTab(spec);
	    }
  
}

/*
 * Lists the lotteries of one region group and opens the detail screen for a chosen entry. onCreate
 * reads groupid (default "1"), state, Date and datetime1 from the intent, sets the title and list
 * adapter, then calls loadLotteries. Group "1" gets a single fixed entry, while other groups clear
 * the list and run ResultListTask with the group, or "1" when state is 1, plus the date. A click
 * listener built with this activity is attached to the list, and openLottery starts
 * lottery_detail_title for a result with request code 1.
 */
package sysalin.lottery;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import sysalin.common.ServiceUrls;
import sysalin.lottery.adapter.TitleSubtitleAdapter;
import sysalin.lottery.objects.model.LotteryListing;

import java.util.ArrayList;

public class LotteryByRegion extends Activity
{
    TitleSubtitleAdapter adapter;
    /**
     * Raw list of LotteryListing objects backing the adapter; after it changes,
     * notifyDataSetChanged is needed for the list to redraw.
     */
    ArrayList items;
    ProgressDialog progressDialog;
    private TextView titleView;
    private LinearLayout titleLayout;
    ICSAdsView adsView;

    private String groupId = "";
    /**
     * 1 marks a listing for a chosen date; it is set from the "state" extra and is otherwise 0.
     */
    int state = 0;
    private String date = "";
    String dateTime="";

    private AdapterView.OnItemClickListener itemClickListener = new RegionItemClickListener(this);

    private void loadAds(){
        AdGateTask adsTask = new AdGateTask(this);
        adsTask.execute(this);
    }

    protected void loadLotteries(){
        try{
            // groupid is read again here, so a null extra resets it to "1" even though onCreate
            // already did.
            Bundle itBundle = this.getIntent().getExtras();
            if (itBundle != null) {
                groupId = itBundle.getString("groupid");
            }
            
            if (groupId == null)
                groupId = "1";
            
            LotteryListing adr = null;
            // Group "1" needs no network: one fixed entry with id 0 and a fixed subtitle is added
            // directly.
            if (groupId.equals("1")) {
                items.clear();
                adr = new LotteryListing("Xổ số Miền Bắc", "Mở thưởng ngày 03/05", 0);
                items.add(adr);
                adapter.notifyDataSetChanged();
            } else {
            	items.clear();
            	String[] param = new String[2];
            	// With state 1 the request always uses group "1", whatever groupId is; e.g.
            	// groupId "3" with date "d" gives {"3","d"} at state 0 and {"1","d"} at state 1.
            	// date is null when the bundle lacked a Date extra.
            	if(state == 1){
            	   param[0] = "1";
            	} else{
           	       param[0] = groupId;
            	}
           	    param[1] = date;
            	new ResultListTask(this, this).execute(param);
            }
        } catch (Exception e){
            Log.i(this.getClass().getSimpleName(), e.toString());
            // The same connection-error dialog is shown for any exception, including ones
            // unrelated to the network.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.drawable.error);
            builder.setTitle("KQXS");
            builder.setPositiveButton("OK",null);
            builder.setMessage("Lỗi kết nối. Bạn vui lòng kiểm tra lại kết nối!");
            builder.create().show();
        }
    }

    public void openLottery(int position){
        try{
            // A position outside items throws, is caught below and is only logged, so nothing
            // opens.
            LotteryListing info = (LotteryListing) items.get(position);
            Intent intent = new Intent(this, lottery_detail_title.class);
            // State 1 forwards the id, name, state and dateTime. Group "1" outside state 1 sends
            // LotteryId "0" and the fixed name.
            if(state == 1){
	            intent.putExtra("LotteryId", Integer.toString(info.getLotteryId()));
	            intent.putExtra("LotteryName", info.getName());
	            intent.putExtra("state", 1);
	            intent.putExtra("date",dateTime);
            } else{
	            if (groupId.equals("1")) {
	                intent.putExtra("LotteryId", "0");
	                intent.putExtra("LotteryName", "Xổ số Miền Bắc");
	            }
	            else {
	            	intent.putExtra("LotteryId", Integer.toString(info.getLotteryId()));
		            intent.putExtra("LotteryName", info.getName());
	            }
            }
            // The detail screen's result returns to this activity under request code 1.
            startActivityForResult(intent, 1);
        } catch (Exception e){
            Log.i(this.getClass().getSimpleName(), e.toString());
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lotterybyregion);

        Bundle itBundle = super.getIntent().getExtras();
        // Extras may be absent; a missing groupid defaults to "1", as loadLotteries also does.
        if (itBundle != null) {
            groupId = itBundle.getString("groupid");
            // state stays 0 and dateTime stays "" only when the extras are null; a bundle without
            // datetime1 sets dateTime to null.
            state = itBundle.getInt("state", 0);
            date = itBundle.getString("Date");
            dateTime=itBundle.getString("datetime1");
        }
        if (groupId == null)
            groupId = "1";
        
        titleView = (TextView) findViewById(R.id.title);
        titleLayout = (LinearLayout) findViewById(R.id.title_layout);
        // The group checks come first, so groups "2" and "3" ignore state, and only other groups
        // with state 1 show the date title.
        if (groupId.equals("2"))
            titleView.setText("Xổ số miền Nam");
        else if (groupId.equals("3"))
            titleView.setText("Xổ số miền Trung");
        else if (state == 1){
        	titleView.setText("Xổ số ngày " + dateTime);
        } else
        	titleView.setText("Xổ số hôm nay");

        // The list and adapter must exist before loadLotteries, which clears and fills items.
        items = new ArrayList();
        adapter = new TitleSubtitleAdapter(this, R.layout.customviewgroup, items);
        ListView list = (ListView) findViewById(R.id.listLotteryByRegion);

        list.setAdapter(adapter);
        list.setOnItemClickListener(itemClickListener);
        list.setCacheColorHint(0xfffffafa);

        progressDialog = new ProgressDialog(LotteryByRegion.this);

        loadLotteries();
        adsView = (ICSAdsView)findViewById(R.id.icsAds);
        // A cached ServiceUrls.lottery is shown directly; otherwise AdGateTask is started to fetch
        // one.
        if(ServiceUrls.lottery == null){
           loadAds();
        }
        else
            adsView.setAd(ServiceUrls.lottery);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.lottery_by_region_menu, menu);
        return true;
    }

    @Override
	protected void onDestroy(){
		// release destroys the ad's inner views before the activity is torn down.
		adsView.release();
		super.onDestroy(); 
	}
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // Items other than back and exit return false so the framework may process them.
        boolean proceed = true;
        switch (item.getItemId()) {
           case R.id.lottery_by_region_menu_item_back:
               setResult(1);
               finish();
               break;
           case R.id.lottery_by_region_menu_item_exit:
              setResult(2);
              finish();
              break;
           default:
              proceed = false;
              break;
        }
        return proceed;
    }

}

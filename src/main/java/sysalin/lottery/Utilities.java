/*
 * Offers a three-entry menu that opens other screens and passes their close signals upward.
 * onCreate fills a SimpleStringAdapter with the labels and routes item clicks through
 * UtilitiesItemClickListener. It fills the ad view from ServiceUrls.lottery, or starts
 * UtilitiesAdTask when that is null. openScreen starts the chosen activity for a result.
 * onActivityResult finishes this screen with the same code when the child returns 1 or 2.
 */
package sysalin.lottery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import sysalin.common.ServiceUrls;
import sysalin.lottery.adapter.SimpleStringAdapter;

import java.util.ArrayList;

public class Utilities extends Activity
{
    private ArrayList menuItems;
    private SimpleStringAdapter adapter;
    private ListView listView;

    ICSAdsView adsView;

    private AdapterView.OnItemClickListener itemClickListener = new UtilitiesItemClickListener(this);

    private void loadAds() {
        new UtilitiesAdTask(this).execute(new Context[]{this});
    }

    /**
     * Index 0 opens BoiVanTrinhActivity and 1 opens News_Cate; every other index, including
     * negative ones, opens tygia_giavang, all with request code 1.
     */
    public void openScreen(int index)
    {
        try	{
            if(index == 0) {
                startActivityForResult(new Intent(this, BoiVanTrinhActivity.class), 1);
            }
            else if(index == 1) {
                startActivityForResult(new Intent(this, News_Cate.class), 1);
            }
            else {
                startActivityForResult(new Intent(this, tygia_giavang.class), 1);
            }
        }catch (Exception e)
        {
            Log.i(this.getClass().getSimpleName(), e.toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Codes 1 and 2 are copied to this screen's own result before finishing, so a chain of
        // screens unwinds. Any other code, such as RESULT_CANCELED from a back press, keeps this
        // screen open.
        if( resultCode == 2 ) 
        {
        	this.setResult(2);
        	finish();
        }
        else if(resultCode == 1)
        {
        	this.setResult(1);
        	finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.utilities);
        menuItems = new ArrayList();
        // openScreen maps indexes 0, 1 and 2 to screens in the same order as these labels, so
        // reordering the labels means changing openScreen too.
        menuItems.add("Vận trình");
        menuItems.add("Truyện cười");
        menuItems.add("Tỷ giá - Giá vàng");

        adapter = new SimpleStringAdapter(this, R.layout.customviewutilities, menuItems);
        listView = (ListView) findViewById(R.id.listUtilites);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(itemClickListener);
        listView.setCacheColorHint(Color.WHITE);

        adsView = (ICSAdsView) findViewById(R.id.icsAds);
        if(ServiceUrls.lottery == null) {
            loadAds();
        }
        else {
            adsView.setAd(ServiceUrls.lottery);
        }
    }

    @Override
    protected void onDestroy()
    {
    	adsView.release();
    	super.onDestroy();
    }
}

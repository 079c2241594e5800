/*
 * Lists news articles for one category, one page at a time. onCreate wires the previous and next
 * buttons to PagerClickListener and the list rows to ArticleItemClickListener. It then binds an
 * ImageTextAdapter over the categories list and calls loadCategories. loadCategories starts an
 * ArticleListTask for the current page only when the network is up. The task receives page and
 * categoryId as its two string arguments.
 */
package sysalin.lottery;

import com.google.analytics.tracking.android.EasyTracker;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import sysalin.common.NetworkUtils;
import sysalin.lottery.adapter.ImageTextAdapter;

import java.util.ArrayList;

public class News_Cate extends Activity
{
	String deviceId;

	/**
	 * Pages start at 0; loadList takes the page number as a parameter, so code that changes page
	 * must also pass the new value to loadList.
	 */
	short page = 0;// trang
	String query = "";// tu khoa
	int categoryId = 0;
	/**
	 * Replaced in onCreate by R.integer.loopcount; the default of 1 only holds before that.
	 */
	int loopCount = 1;
	
	ArrayList<sysalin.lottery.objects.Article> pendingItems;
	ArrayList<sysalin.lottery.objects.Article> categories;
	ListView listCategories;

    ImageTextAdapter categoryAdapter;

	ImageButton btnPrevious;
	ImageButton btnNext;
	ViewFlipper viewFlipper;
    ArrayList items = new ArrayList();

    private View.OnClickListener clickListener = new PagerClickListener(this);
	protected void loadCategories() {

		deviceId = android.provider.Settings.System.getString(getContentResolver(), android.provider.Settings.System.ANDROID_ID);
		boolean bb=NetworkUtils.isNetworkAvailable(getBaseContext());
		if (bb)
		{
            loadList(page);
		}else
		{
			Toast.makeText(this, getString(R.string.msgCheckNetworkConnect), Toast.LENGTH_LONG).show();
		}

	}

    private AdapterView.OnItemClickListener itemClickListener = new ArticleItemClickListener(this);

	/**
	 * The task gets [page, categoryId] as strings, for example ["0", "0"] on the first load. Both
	 * pager buttons become visible as soon as the task starts, before any result arrives. An
	 * exception here is only logged.
	 */
	protected void loadList( int pagenumber){
		try
		{
			ProgressDialog pd;
					pd = new ProgressDialog(this);
					pd.setMessage("loading ...");
					
					ArticleListTask articleTask = new ArticleListTask(this, pd);
					String[] args = new String[]{String.valueOf(pagenumber), String.valueOf(categoryId)};
					articleTask.execute(args);

                    btnNext.setVisibility(View.VISIBLE);
                    btnPrevious.setVisibility(View.VISIBLE);
		}catch (Exception e)
		{
			Log.i(this.getClass().getSimpleName()+ " at lotView", e.toString());			
		}		
	}	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	setContentView(R.layout.news_cate);
    	viewFlipper=(ViewFlipper) this.findViewById( R.id.viewflipper );
		btnPrevious = (ImageButton)findViewById(R.id.btnPrevious);
		btnPrevious.setOnClickListener(clickListener);
		btnNext = (ImageButton)findViewById(R.id.btnNext);
		btnNext.setOnClickListener(clickListener);
		Resources r = getResources();

		loopCount = r.getInteger(R.integer.loopcount);

        categories = new ArrayList<>();
        categoryAdapter = new ImageTextAdapter(this, R.layout.customviewcatgory, categories);
		listCategories = (ListView) findViewById(R.id.listCategories);
		listCategories.setAdapter(categoryAdapter);
		
		listCategories.setOnItemClickListener(itemClickListener);
		// A white cache colour hint keeps rows drawn on white while the list scrolls.
		listCategories.setCacheColorHint(Color.WHITE);

    	// Must run after both buttons are found, because loadList sets their visibility and would
    	// fail on null views.
    	loadCategories();

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EasyTracker.getInstance().activityStop(this);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        Log.i("log analytics", "logging");
        EasyTracker.getInstance().activityStart(this);
    }
}

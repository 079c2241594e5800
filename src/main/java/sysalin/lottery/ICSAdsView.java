/*
 * Ad banner view that inflates ics_advs with an AdMob view and a WebView and shows at most one of
 * them. setAd chooses a mode from the Advertisement, and updateAdView applies it. Mode 0 hides
 * everything and mode 1 shows the ad image wrapped in its link. Mode 2 shows the description as a
 * link in a WebView sized by getAdSize, and mode 3 loads a Google ad request. release destroys
 * both inner views; the activities shown call it from onDestroy.
 */
package sysalin.lottery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import sysalin.common.DisplayHelper;
import sysalin.lottery.objects.Advertisement;

@SuppressLint("SetJavaScriptEnabled")
public class ICSAdsView extends LinearLayout{
	
	private Context context;
	private AdView adView;
	private WebView adWebView;
	private Advertisement adInfo;
	/**
	 * 0 is hidden, 1 an image ad, 2 a text ad and 3 AdMob; it stays 0 until setAd or clearAd runs.
	 */
	private int adMode;
	
	public ICSAdsView(Context context, Advertisement info){
		super(context);
		this.context = context;
		
		adInfo = info;
		initViews();
		// adMode is still 0 here, so this call hides the view; only setAd chooses a visible mode.
		updateAdView();
	}
	
	public ICSAdsView(Context context){
		super(context);
		this.context = context;
		initViews();
	}
	
	public ICSAdsView(Context context, AttributeSet attrs){
		super(context, attrs);
		this.context = context;
		initViews();
	}
	
	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ics_advs, this, true);
		
		adView = (AdView) findViewById(R.id.admobView);
        adWebView = (WebView)findViewById(R.id.icsAdsView);
        adWebView.getSettings().setJavaScriptEnabled(true);
	}
	
	private void updateAdView(){
		try {
			if(adMode == 0){
				this.setVisibility(View.GONE);
				adView.setVisibility(View.GONE);
				adWebView.setVisibility(View.GONE);

			} else if(adMode == 1){
				this.setVisibility(View.VISIBLE);
				adView.setVisibility(View.GONE);
				adWebView.setVisibility(View.VISIBLE);
				
				adWebView.getSettings().setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
                adWebView.setVerticalScrollBarEnabled(false);
                
                // Link and image are HTML-encoded so quotes and ampersands cannot break the
                // attributes. The percent signs are written as "&#37;" because loadData treats a
                // literal '%' as an escape.
                String data = "<html><body style=\"padding:0;margin:0;\"><a style=\"width:100&#37;;height:100&#37;;\" href=\"" + htmlText(adInfo.getAdLink()) + "\"><img src=\"" + htmlText(adInfo.getAdImage()) + "\" style=\"width:100&#37;;height:100&#37;;\" /></a></body></html>";
                adWebView.loadData(data, "text/html", "UTF-8");	 
                // The client is attached after loadData, and AdsWebViewClient receives this view.
                adWebView.setWebViewClient(new AdsWebViewClient(this));
			} else if(adMode == 2){
				this.setVisibility(View.VISIBLE);
				adView.setVisibility(View.GONE);
				adWebView.setVisibility(View.VISIBLE);
				
				adWebView.getSettings().setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
                adWebView.setVerticalScrollBarEnabled(false);
                                                                
                ViewGroup.LayoutParams params = adWebView.getLayoutParams();
                // Text ads get a fixed-size box, while image ads keep the layout's size.
                int[] size = getAdSize();
                params.width = size[0];
                params.height = size[1];
                adWebView.setLayoutParams(params);    
                
                String data = "<html><body><a href=\"" + htmlText(adInfo.getAdLink()) + "\">" + htmlText(adInfo.getAdDesc()) + "</a></body></html>";
                adWebView.loadData(data, "text/html", "UTF-8");	               
			} else if(adMode == 3){
				this.setVisibility(View.VISIBLE);
				adView.setVisibility(View.VISIBLE);
				adWebView.setVisibility(View.GONE);
				
				AdRequest request = new AdRequest();
				adView.loadAd(request);
			}
            
		} catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	private static String htmlText(String value){
		// String.valueOf turns null into "null" before encoding, so a missing link or image never
		// throws here.
		return TextUtils.htmlEncode(String.valueOf(value));
	}
	
	final int[] getAdSize()
    {
        int[] size = new int[2];

        int[] dim = DisplayHelper.getDisplayPixels(context);
        // Width is capped at 320 and height is always 50, then both go through dpToPx; e.g. a
        // width of 480 becomes 320 before it is converted to pixels.
        size[0] = (dim[0] < 320) ? dim[0] : 320;
        size[1] = 50;
        size[0] = (int)DisplayHelper.dpToPx(size[0], context);
        size[1] = (int)DisplayHelper.dpToPx(size[1], context);

        return size;
    }
	
	public void clearAd(){
		adMode = 0;
		updateAdView();
	}
	
	public void setAd(Advertisement info){
		adInfo = info;
		// A null ad, or one whose flag is not 1, hides the view. Partner name "google" takes
		// priority; otherwise an image that is null, empty or the text "null" selects the text ad.
		if(adInfo != null && adInfo.getAdFlag() == 1){
			if(adInfo.getAdvPartnerName().equals("google"))
				adMode = 3;
			else if(adInfo.getAdImage() == null || adInfo.getAdImage().equals("") || adInfo.getAdImage().equals("null"))
				adMode = 2;
			else 
				adMode = 1;
		} else
			adMode = 0;
				
		updateAdView();
	}
	
	/**
	 * Neither inner view is recreated, so after release the view cannot show a new ad.
	 */
	public void release(){
		if(adView != null)
			adView.destroy();
		if(adWebView != null)
			adWebView.destroy(); 
	}
	
}

package sysalin.lottery;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Listener for the ICSAdsView WebView.  Once the ad is loaded, this resizes
 * the WebView and causes it to request a layout.
 */
class AdsWebViewClient extends WebViewClient {

    final ICSAdsView adsView;

    AdsWebViewClient(ICSAdsView adsView) {
        this.adsView = adsView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Index 0 is the width and index 1 the height. The params object is changed and set back,
        // so the new size is applied on the next layout.
        int[] adSize = adsView.getAdSize();
        params.width = adSize[0];
        params.height = adSize[1];
        view.setLayoutParams(params);
        view.requestLayout();
    }

}

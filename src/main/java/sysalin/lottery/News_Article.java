/*
 * Shows one news article in a WebView and lets a horizontal swipe move to a neighbouring article
 * in the id list passed by the caller. onCreate reads ArticleId, ArticleIDList and position from
 * the intent extras and loads the first article. onTouch moves pageOffset and picks the id at
 * position + pageOffset - 1. loadAdjacentArticle then downloads that article or shows one already
 * held in nextArticles or prevArticles. Nothing in this class adds to those two lists; it only
 * reads them as caches indexed by pageOffset.
 */
package sysalin.lottery;

import com.google.analytics.tracking.android.EasyTracker;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import sysalin.common.NetworkUtils;
import sysalin.lottery.objects.Article;

import java.util.ArrayList;

public class News_Article extends Activity implements View.OnTouchListener    {
    WebView webView;
    ArrayList<Article> prevArticles = new ArrayList<>();
    ArrayList nextArticles = new ArrayList();
    /**
     * Starts at 1 for the opening article and changes by one per accepted swipe, so the list index
     * in use is position + pageOffset - 1; position 5 with offset 2 gives index 6.
     */
    int pageOffset = 1;
    String extraText = "";

    private int articleId  = 0;
    ViewFlipper flipper;
    private float touchStartX;
    private  int position=0;
    private ArrayList articleIds = new ArrayList();
    /**
     * Stays -1 until the first swipe; after that it is 0 for a right swipe and 1 for a left swipe,
     * and loadAdjacentArticle reads it to choose which cache to check.
     */
    private int direction = -1;
    Article articleModel = new Article();
    String deviceId;
    /**
     * Starts a network load with a progress dialog, or toasts when offline. If prevArticles
     * already holds entries, it also shows the one at pageOffset - 1 straight away, which is index
     * 0 on the first call.
     */
    protected void loadArticle(int articleID)
    {
        try	{			
            boolean bb=NetworkUtils.isNetworkAvailable(getBaseContext());
            if (bb)
            {

                ProgressDialog pd=new ProgressDialog(this);
                pd.setMessage("loading ...");
                ArticleLoadTask loadTask = new ArticleLoadTask(this, pd);
                String[] args = new String[]{String.valueOf(articleID)};
                loadTask.execute(args);

            }else
            {

                Toast.makeText(getBaseContext(), R.string.msgCheckNetworkConnect, Toast.LENGTH_LONG).show();
            }
            if(prevArticles.size() > 0) {
                showArticle((Article)prevArticles.get(pageOffset - 1));
            }

        }catch (Exception e)
        {
            Log.i(this.getClass().getSimpleName()+ " at Article", e.toString());			

        }
    }
    /**
     * Wraps the title in bold Tahoma and the publish date in an italic span, then appends the HTML
     * content. Every case-sensitive "arial" becomes "tahoma" before loading with a null base URL.
     * Swipes only work once an article has been shown here, because this is the only place the
     * touch listener is attached.
     */
    public void showArticle(Article article)
    {try
    {
        String temp="<p><b><FONT face=\"tahoma, helvetica, sans-serif\">"+article.getTitle()+"</font></b></p>\n<p><span class=\"date\" style=\"font-style:italic;\" ><span>"+article.getPublishDate()+"</span></p>";
        temp+=article.getContent();
        temp=temp.replace("arial","tahoma");

        webView.loadDataWithBaseURL(null,temp,"text/html","UTF-8",null);
        webView.setOnTouchListener(this);
    } catch (Exception e)
    {
        Toast.makeText(getBaseContext(), "Lỗi ghi dữ liệu: "+e.toString(), Toast.LENGTH_LONG).show();
    }
    }
    protected void loadAdjacentArticle( int articleID)
    {
        try	{

            boolean noArticleLoaded = false;
            // A download is needed when the cache on the swipe's side is too short. After a right
            // swipe, that means pageOffset exceeds nextArticles.size(); offset 2 with one entry
            // downloads. After a left swipe, it means 2 - pageOffset exceeds prevArticles.size();
            // offset 0 needs two entries.
            if(direction == 0 && pageOffset > nextArticles.size() || direction == 1 && (2 - pageOffset) > prevArticles.size()) {
                noArticleLoaded = true;
            }

            if(noArticleLoaded) {
                boolean bb=NetworkUtils.isNetworkAvailable(getBaseContext());
                if (bb)
                {
                    ProgressDialog pd=new ProgressDialog(this);
                    pd.setMessage("loading ...");
                    ArticleLoadTask loadTask = new ArticleLoadTask(this, pd);
                    String[] args = new String[]{String.valueOf(articleID)};
                    loadTask.execute(args);

                }else
                {
                    Toast.makeText(getBaseContext(), R.string.msgCheckNetworkConnect, Toast.LENGTH_LONG).show();
                }
            }
            else {
                // Positive offsets read nextArticles at pageOffset - 1, and offsets of zero or
                // below read prevArticles at 1 - pageOffset, so offset 0 maps to index 1 and -1 to
                // index 2.
                if(nextArticles.size() > 0 && pageOffset >= 1) {
                    showArticle((Article)nextArticles.get(pageOffset - 1));
                }
                if(prevArticles.size() > 0 && pageOffset <= 0) {
                    showArticle((Article)prevArticles.get(1 - pageOffset));
                }
            }
        }catch (Exception e)
        {
            Log.i(this.getClass().getSimpleName()+ " at Article next", e.toString());
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.news_article);
        flipper=(ViewFlipper) this.findViewById(R.id.viewFlipper);

        webView = (WebView) this.findViewById(R.id.webView);

        Intent intent = super.getIntent();
        Bundle bundle = intent.getExtras();
        // The caller must pass all three keys, with position being the index of ArticleId in
        // ArticleIDList, because the swipe arithmetic assumes offset 1 points at it.
        articleId = bundle.getInt("ArticleId");
        articleIds = bundle.getIntegerArrayList("ArticleIDList");
        position = bundle.getInt("position");

        deviceId = android.provider.Settings.System.getString(getContentResolver(), android.provider.Settings.System.ANDROID_ID);

        loadArticle(articleId);


    }

    @Override
    //Nhảy dang bài báo trc đó + bài sau đó ở dạng có animation khi dùng touch trái/phải
    public boolean onTouch(View v, MotionEvent event){
        try {
            switch(event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    touchStartX = event.getX();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    float touchEndX = event.getX();
                    // ACTION_UP and ACTION_CANCEL both need more than 20 px of horizontal
                    // movement.
                    if ((event.getAction() == MotionEvent.ACTION_UP && (touchEndX - touchStartX) > 20) ||
                        (event.getAction() == MotionEvent.ACTION_CANCEL && (touchEndX - touchStartX) > 20)) { //Prev article
                        flipper.setInAnimation(this, R.anim.view_transition_in_right);
                        flipper.setOutAnimation(this, R.anim.view_transition_out_right);
                        // If the new index falls outside articleIds, the offset is put back, so a
                        // swipe past either end changes nothing.
                        pageOffset++;
                        int pos = position + pageOffset - 1;
                        if(pos >= 0 && pos < articleIds.size()) {
                            this.flipper.showPrevious();
                            articleId = (Integer) articleIds.get(pos);
                            direction = 0;
                            loadAdjacentArticle(articleId);
                        }
                        else {
                            pageOffset--;
                        }
                    }

                    if ((event.getAction() == MotionEvent.ACTION_UP && (touchStartX - touchEndX) > 20) ||
                        (event.getAction() == MotionEvent.ACTION_CANCEL && (touchStartX - touchEndX) > 20)) { //Next article
                        flipper.setInAnimation(this, R.anim.view_transition_in_left);
                        flipper.setOutAnimation(this, R.anim.view_transition_out_left);
                        // Direction is set before the range check here, so a rejected left swipe
                        // still leaves it at 1.
                        pageOffset--;
                        direction = 1;
                        int pos = position + pageOffset - 1;
                        if(pos >= 0 && pos < articleIds.size()) {
                            this.flipper.showNext();
                            articleId = (Integer) articleIds.get(pos);
                            loadAdjacentArticle(articleId);
                        }
                        else {
                            pageOffset++;
                        }
                    }
                    break;
            }

        } catch (Exception ex) {
            Log.i(this.getClass().getSimpleName(), ex.toString());
        }
        // Returning true consumes every touch, so the WebView's own touch handling, such as
        // scrolling, never runs.
        return true;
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

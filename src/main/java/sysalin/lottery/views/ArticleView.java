/*
 * Inflates the customviewarticle layout into this LinearLayout and exposes its title, lead and
 * photo widgets as public fields for callers to fill.
 */
package sysalin.lottery.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import sysalin.lottery.R;

public class ArticleView extends LinearLayout {
	public TextView titleView;
	public TextView leadView;
	public ImageView photoView;
	
	public ArticleView(Context context) {
		super(context);
		
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root with attachToRoot true adds the layout's children to this view,
        // which is why the lookups below can search this.
        inflater.inflate(R.layout.customviewarticle, this, true);
        
        titleView = (TextView)findViewById(R.id.lblArticleTitle);
        leadView = (TextView)findViewById(R.id.lblArticleLead);
        photoView = (ImageView)findViewById(R.id.imgArticlePhoto);
	}

}

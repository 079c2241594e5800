/*
 * Binds articles to rows with a title, lead text and an optional photo, reusing recycled
 * ArticleView rows when they are offered.
 */
package sysalin.lottery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import sysalin.lottery.objects.Article;
import sysalin.lottery.views.ArticleView;

import java.util.ArrayList;

public class ImageTextAdapter extends ArrayAdapter {
	Context context;
	int layoutId;
	ArrayList items;

	public ImageTextAdapter(Context context, int layoutId, ArrayList items) {
		super(context, layoutId, items);
		this.context = context;
		this.layoutId = layoutId;
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row;
		if (convertView == null) {
			row = new ArticleView(getContext());
		} else {
			row = convertView;
		}

		// Each element is cast to Article; a null element skips binding.
		Article data = (Article) items.get(position);

		if (data != null) {
			TextView titleView = ((ArticleView) row).titleView;
			TextView leadView = ((ArticleView) row).leadView;
			ImageView photoView = ((ArticleView) row).photoView;

			titleView.setText(data.getTitle());
			leadView.setText(data.getLead());

			// Visibility is set in both branches because a recycled row may arrive with the photo
			// hidden or shown from its previous article; GONE also removes the photo's space from
			// the layout.
			if (data.getImage() == null) {
				photoView.setVisibility(View.GONE);
			} else {
				photoView.setVisibility(View.VISIBLE);
				photoView.setImageBitmap(data.getImage());
			}
		}

		return row;
	}
}

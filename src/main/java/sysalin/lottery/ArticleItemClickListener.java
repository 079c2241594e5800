/*
 * Opens News_Article for a tapped row, passing the tapped position, that row's article id as an
 * Integer, and the category screen's full list of article ids.
 */
package sysalin.lottery;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import sysalin.lottery.objects.Article;

class ArticleItemClickListener implements AdapterView.OnItemClickListener {
	final News_Cate category;

	ArticleItemClickListener(News_Cate category) {
		this.category = category;
	}

	public void onItemClick(AdapterView<?> l, View v, int position, long id) {
		// The position indexes categories, which ArticleListTask fills in step with items, so both
		// lists give the same article at the same index.
		Article article = category.categories.get(position);
		Intent intent = new Intent(category, News_Article.class);
		intent.putExtra("position", position);
		intent.putExtra("ArticleId",
				Integer.valueOf(article.getArticleId()));
		intent.putIntegerArrayListExtra("ArticleIDList", category.items);

		category.startActivity(intent);
	}
}

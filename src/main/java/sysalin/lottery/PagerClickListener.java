/*
 * Steps the category screen to the previous or next categoryId and starts an ArticleListTask with
 * a new progress dialog to load that category's list.
 */
package sysalin.lottery;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

class PagerClickListener implements View.OnClickListener {
	final News_Cate activity;

	PagerClickListener(News_Cate activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnPrevious:
			// From categoryId 1, Previous loads 0; at 0 it does nothing. Next has no upper limit.
			if (activity.categoryId > 0) {
				activity.categoryId -= 1;

				ProgressDialog dialog = new ProgressDialog(this.activity);
				dialog.setMessage("loading ...");
				// ArticleListTask reads categoryId from the activity when it builds its query and
				// ignores these two execute arguments, so the category must be updated before
				// execute.
				new ArticleListTask(activity, dialog).execute(
						String.valueOf(activity.page),
						String.valueOf(activity.categoryId));
			}

			break;
		case R.id.btnNext:
			activity.categoryId += 1;
			ProgressDialog dialog2 = new ProgressDialog(this.activity);
			dialog2.setMessage("loading ...");
			new ArticleListTask(activity, dialog2).execute(
					String.valueOf(activity.page),
					String.valueOf(activity.categoryId));

			break;

		default:
			Toast.makeText(activity.getBaseContext(), "Lựa chon không hợp lệ", Toast.LENGTH_LONG)
					.show();
			break;
		}
	}
}

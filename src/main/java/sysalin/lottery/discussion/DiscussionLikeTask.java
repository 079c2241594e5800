/*
 * Sends a like for one message in the background, then updates local state. doInBackground passes
 * the message id to like, which calls Message.likeMessage with the group's account id and nickname
 * and turns any exception into a {"-1", error text} pair. On status "1", onLikeResult records
 * group.likedMessageId in the stored like list and bumps that message's like count. Otherwise it
 * shows the returned text.
 */
package sysalin.lottery.discussion;

import android.os.AsyncTask;
import android.widget.Toast;

import sysalin.common.PrefsHelper;
import sysalin.lottery.R;
import sysalin.lottery.objects.messages.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class DiscussionLikeTask extends
		AsyncTask<String, Void, String[]> {
	final DiscussionGroup group;

	DiscussionLikeTask(DiscussionGroup group) {
		this.group = group;
	}

	protected void onLikeResult(String[] result) {
		try {
			if (result[0].equals("1")) {

				String likedList = PrefsHelper.readString(group,
						"message_like_listid", "");
				List<String> likedArray = new ArrayList<String>();
				// An empty stored value splits into one empty string, so the first saved list
				// looks like ",<id>".
				likedArray.addAll(Arrays.asList(likedList.split(",")));
				// The list is capped at 100 ids. At 100 entries, size % 100 is 0, so each later id
				// overwrites the first entry and the size stays at 100.
				if (likedArray.size() < 100) {
					likedArray.add(group.likedMessageId);
				} else {
					likedArray.set(likedArray.size() % 100,
							group.likedMessageId);
				}

				String newLikes = "";
				for (String s : likedArray) {
					newLikes += s + ",";
				}
				// Drops the trailing comma added by the loop, e.g. "7,9," becomes "7,9"; an empty
				// string is left as is.
				newLikes = newLikes.length() > 0 ? newLikes.substring(0,
						newLikes.length() - 1) : newLikes;

				PrefsHelper.saveString(group, "message_like_listid",
						newLikes);

				group.messageAdapter
						.incrementLikes(group.likedMessageId);
				group.messageAdapter.notifyDataSetChanged();
			} else {
				Toast.makeText(group.getBaseContext(),
						result[1], Toast.LENGTH_LONG).show();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			Toast.makeText(
					group.getBaseContext(),
					group.getString(R.string.msgSystemError),
					Toast.LENGTH_LONG).show();
		}
	}

	protected String[] like(String... params) {
		String[] esito = null;

		try {
			esito = Message.likeMessage(group, group.accountId,
					group.nickname, params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			esito = new String[] { "-1",
					group.getString(R.string.msgSystemError) };
		}
		return esito;
	}

	@Override
	protected void onPostExecute(String[] result) {
		onLikeResult(result);
	}

	@Override
	protected String[] doInBackground(String... params) {
		return like(params);
	}
}

/*
 * Fetches one page of a topic's messages for the discussion group and shows them. onPreExecute
 * sets group.canLoadMore to true, marking a load in progress. The background step stores the page
 * in group.messages. showMessages sets the flag back to false, stops the refresh and progress
 * indicators, and updates the adapter.
 */
package sysalin.lottery.discussion;

import android.os.AsyncTask;
import android.view.View;

import sysalin.common.ServiceUrls;
import sysalin.lottery.objects.messages.Message;

class MessageLoadTask extends AsyncTask<String, Void, Boolean> {
	final DiscussionGroup group;

	MessageLoadTask(DiscussionGroup group) {
		this.group = group;
	}

	/**
	 * Always returns true; the fetched page travels through group.messages rather than the result.
	 */
	protected Boolean loadMessages(String... params) {
		Message message = new Message();
		group.messages = message.getMessagesByTopic(group,
				group.topicId, group.pageIndex);
		return true;
	}

	protected void showMessages(Boolean result) {
		try {
			group.canLoadMore = false;
			if (group.progressDialog.isShowing()) {
				group.progressDialog.dismiss();
			}
			group.topicList.onRefreshComplete();

			// A page shorter than pageSize is treated as the last one: scrollMode 0 and the footer
			// is hidden. For example, 7 messages with a page size of 20 gives scrollMode 0.
			if (group.messages.size() < ServiceUrls.pageSize) {
				group.scrollMode = 0;
				group.listFooter.setVisibility(View.GONE);
			} else {
				group.scrollMode = 1;
				group.listFooter.setVisibility(View.VISIBLE);
			}
			// Page 0 replaces the list. Later pages are prepended, so older messages appear above
			// the ones already loaded.
			if (group.pageIndex == 0) {
				group.messageAdapter.setComments(group.messages);
			} else {
				group.messageAdapter.prependComments(group.messages);
			}
			group.messageAdapter.notifyDataSetChanged();
			// Every group is expanded so replies show without a tap.
			for (int i = 0; i < group.messageAdapter.getGroupCount(); i++) {
				group.listview.expandGroup(i);
			}
			// The first page stacks from the bottom so the newest messages are visible. After a
			// prepend, selecting group pageSize keeps the previously top message in view.
			if (group.pageIndex == 0) {
				group.listview.setStackFromBottom(true);
				return;
			} else {
				group.listview
						.setSelectedGroup(ServiceUrls.pageSize);
				return;
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onPreExecute() {
		group.canLoadMore = true;
	}

	@Override
	protected void onPostExecute(final Boolean result) {
		showMessages(result);
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return loadMessages(params);
	}
}

/*
 * Loads one page of messages for owner.parentId at owner.pageIndex and shows it in the expandable
 * list. onPreExecute sets canLoadMore to true and onPostExecute sets it to false at the end, so
 * the flag marks a load in progress for the refresh listener. doInBackground stores the fetched
 * page in owner.messages, and onPostExecute reads it back from there.
 */
package sysalin.lottery.discussion;

import android.os.AsyncTask;
import android.view.View;

import sysalin.common.ServiceUrls;
import sysalin.lottery.objects.messages.Message;

class ParentMessageLoadTask extends AsyncTask<String, Void, Boolean> {
	final MessageByParent owner;
	
	ParentMessageLoadTask(MessageByParent owner) {
		this.owner = owner;
	}

	@Override
	protected void onPreExecute() {
		owner.canLoadMore = true;
	}
	
	@Override
	protected Boolean doInBackground(String... params) {
		final Message message = new Message();
		owner.messages = message.getMessagesByParent(owner, owner.parentId, owner.pageIndex);
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		try {
			if (owner.progressDialog.isShowing()) {
				owner.progressDialog.dismiss();
			}
			owner.topicList.onRefreshComplete();
			// a short page means there is nothing more to load
			if (owner.messages.size() < ServiceUrls.pageSize) {
				owner.loadState = 0;
				owner.loadingFooter.setVisibility(View.GONE);
			} else {
				owner.loadState = 1;
				owner.loadingFooter.setVisibility(View.VISIBLE);
			}
			// Page 0 replaces the adapter's contents; later pages are appended.
			if (owner.pageIndex == 0) {
				owner.adapter.setComments(owner.messages);
			} else {
				owner.adapter.appendMessages(owner.messages);
			}
			owner.adapter.notifyDataSetChanged();
			// Every group is expanded after each load, including groups from earlier pages.
			for (int i = 0; i < owner.adapter.getGroupCount(); i++) {
				owner.listView.expandGroup(i);
			}
			// If anything above throws, this line is skipped and canLoadMore stays true.
			owner.canLoadMore = false;
		} catch (Exception ex) {
		}
	}
}

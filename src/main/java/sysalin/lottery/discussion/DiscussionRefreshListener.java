/*
 * Handles pull-to-refresh on the topic list by reloading from the first page, unless a
 * MessageLoadTask is still running.
 */
package sysalin.lottery.discussion;

import com.handmark.pulltorefresh.OnRefreshListener;
import com.handmark.pulltorefresh.PullToRefreshBase;

class DiscussionRefreshListener implements OnRefreshListener {
	final DiscussionGroup group;

	DiscussionRefreshListener(DiscussionGroup group) {
		this.group = group;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		// Do work to refresh the list here.
		if (!group.canLoadMore) {
			group.scrollMode = 1;
			group.pageIndex = 0;
			group.topicsTask = new MessageLoadTask(group);
			group.topicsTask.execute();
		} else {
			group.topicList.onRefreshComplete();
		}
	}

}

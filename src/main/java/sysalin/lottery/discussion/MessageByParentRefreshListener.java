/*
 * Pull-to-refresh handler for MessageByParent that restarts loading from page 0 with a new
 * ParentMessageLoadTask.
 */
package sysalin.lottery.discussion;

class MessageByParentRefreshListener implements com.handmark.pulltorefresh.OnRefreshListener  {
	final MessageByParent owner;
	
	MessageByParentRefreshListener(MessageByParent owner) {
		this.owner = owner;
	}
	
	@Override
	public void onRefresh(com.handmark.pulltorefresh.PullToRefreshBase refreshView) {
		// ParentMessageLoadTask keeps canLoadMore true while it runs, so a pull during a load only
		// ends the gesture.
		if (owner.canLoadMore) {
			owner.topicList.onRefreshComplete();
		} else {
			owner.loadState = 1;
			owner.pageIndex = 0;
			owner.loadTask = new ParentMessageLoadTask(owner);
			owner.loadTask.execute(new String[0]);
		}
	}
}

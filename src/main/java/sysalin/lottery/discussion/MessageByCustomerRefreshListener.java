/*
 * Pull-to-refresh handler for MessageByCustomerLoto that starts a new CustomerLotoMessageLoadTask
 * from the first page.
 */
package sysalin.lottery.discussion;

class MessageByCustomerRefreshListener implements com.handmark.pulltorefresh.OnRefreshListener {
    final MessageByCustomerLoto discussion;

    MessageByCustomerRefreshListener(MessageByCustomerLoto customerLoto) {
        this.discussion = customerLoto;
    }

    @Override
    public void onRefresh(com.handmark.pulltorefresh.PullToRefreshBase refreshView) {
        // While canLoadMore is set, the gesture is ended at once and no new load task is started.
        if (this.discussion.canLoadMore) {
            this.discussion.topicList.onRefreshComplete();
            return;
        }
        this.discussion.loadState = 1;
        // Resetting pageIndex to 0 makes the reload start again from the first page.
        this.discussion.pageIndex = 0;
        this.discussion.loadTask = new CustomerLotoMessageLoadTask(this.discussion);
        this.discussion.loadTask.execute(new String[0]);
    }
}

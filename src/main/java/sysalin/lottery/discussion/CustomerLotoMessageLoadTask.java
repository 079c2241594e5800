/*
 * Fetches a page of replies through Message.getReplyByCustomerLoto on a background thread. On the
 * UI thread it then dismisses the progress dialog, ends the list refresh and merges the page into
 * the expandable list adapter. All state lives on the MessageByCustomerLoto activity: pageIndex
 * and customerLotoId are read, messages carries the page between the two threads, and loadState,
 * pointsValue and canLoadMore are written for the activity to read.
 */
package sysalin.lottery.discussion;

import android.view.View;
import android.os.AsyncTask;

import sysalin.common.ServiceUrls;
import sysalin.lottery.objects.messages.Message;

import java.util.Iterator;

/**
 * Loads one page of replies for customerLotoId at pageIndex. canLoadMore is true from onPreExecute
 * until the page is shown.
 */
class CustomerLotoMessageLoadTask extends AsyncTask<String, Void, Boolean> {
    final MessageByCustomerLoto discussion;

    CustomerLotoMessageLoadTask(MessageByCustomerLoto customerLoto) {
        this.discussion = customerLoto;
    }

    protected Boolean loadMessages(String... params) {
        // Written on the background thread and read in onPostExecute.
        this.discussion.messages = new Message().getReplyByCustomerLoto(this.discussion, this.discussion.customerLotoId, this.discussion.pageIndex);
        // Always true, and onPostExecute does not read the result.
        return true;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return loadMessages(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        try {
            if (this.discussion.progressDialog.isShowing()) {
                this.discussion.progressDialog.dismiss();
            }
            this.discussion.topicList.onRefreshComplete();
            // a short page means there is nothing more to load
            if (this.discussion.messages.size() < ServiceUrls.pageSize) {
                // With a page size of 20, a page of 7 replies lands here. A page of exactly 20
                // takes the else branch, so a last page that happens to be full still shows the
                // footer, and the next load, coming back short, hides it.
                this.discussion.loadState = 0;
                this.discussion.loadingFooter.setVisibility(View.GONE);
            } else {
                this.discussion.loadState = 1;
                this.discussion.loadingFooter.setVisibility(View.VISIBLE);
            }
            // Page 0 replaces the adapter's list; later pages append to it.
            if (this.discussion.pageIndex == 0) {
                this.discussion.adapter.setComments(this.discussion.messages);
                // pointsValue ends as the id of the last top-level message (parentId 0) on page 0,
                // or -1 if there is none. Later pages leave it unchanged.
                this.discussion.pointsValue = -1;
                // For example, a page 0 whose messages have parentIds 0, 5, 0 and ids 11, 12, 13
                // leaves pointsValue at 13.
                Iterator it = this.discussion.messages.iterator();
                while (it.hasNext()) {
                    Message message = (Message) it.next();
                    if (message.getParentId() == 0) {
                        this.discussion.pointsValue = message.getMessageId();
                    }
                }
            } else {
                this.discussion.adapter.appendMessages(this.discussion.messages);
            }
            // Without a top-level message id, the input and confirm button are hidden (8 is
            // View.GONE, 0 is View.VISIBLE).
            if (this.discussion.pointsValue < 0) {
                this.discussion.contentInput.setVisibility(View.GONE);
                this.discussion.confirmButton.setVisibility(View.GONE);
            } else {
                this.discussion.contentInput.setVisibility(View.VISIBLE);
                this.discussion.confirmButton.setVisibility(View.VISIBLE);
            }
            this.discussion.adapter.notifyDataSetChanged();
            // Every group is expanded after each load, including groups from earlier pages.
            for (int i = 0; i < this.discussion.adapter.getGroupCount(); i++) {
                this.discussion.listView.expandGroup(i);
            }
            // Cleared last and only when no step above threw, so an exception leaves it true.
            this.discussion.canLoadMore = false;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onPreExecute() {
        this.discussion.canLoadMore = true;
    }
}

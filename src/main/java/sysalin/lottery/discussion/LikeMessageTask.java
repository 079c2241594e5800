/*
 * Background task that records a like for one message: doInBackground sends the account id,
 * nickname and the id passed as params[0] to Message.likeMessage. On a "1" status, onPostExecute
 * adds the screen's likeIds value to a comma-separated list kept in preferences under
 * message_like_listid, then increments the like count in the adapter. Any other status toasts the
 * returned text. The caller must pass the message id to execute: with an empty params array, the
 * index error is caught and becomes the system error result.
 */
package sysalin.lottery.discussion;

import android.os.AsyncTask;
import android.widget.Toast;

import sysalin.lottery.R;
import sysalin.common.PrefsHelper;
import sysalin.lottery.objects.messages.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class LikeMessageTask extends AsyncTask<String, Void, String[]> {
    final MessageByCustomerLoto discussion;

    LikeMessageTask(MessageByCustomerLoto customerLoto) {
        this.discussion = customerLoto;
    }

    protected String[] likeMessage(String... params) {
        String[] returnMessages;
        try {
            returnMessages = Message.likeMessage(this.discussion, this.discussion.accountId, this.discussion.accountNickname, params[0]);
        } catch (Exception ex) {
            ex.printStackTrace();
            returnMessages = new String[]{"-1", this.discussion.getString(R.string.msgSystemError)};
        }
        return returnMessages;
    }

    @Override
    protected String[] doInBackground(String... params) {
        return likeMessage(params);
    }

    @Override
    protected void onPostExecute(String[] returnMessages) {
        try {
            if (returnMessages[0].equals("1")) {
                // The whole list is read, changed and written back, so each successful like
                // rewrites the full preference string.
                String likeList = PrefsHelper.readString(this.discussion, "message_like_listid", "");
                List<String> likeLists = new ArrayList();
                likeLists.addAll(Arrays.asList(likeList.split(",")));
                // the stored list holds at most 100 ids
                if (likeLists.size() < 100) {
                    likeLists.add(this.discussion.likeIds);
                } else {
                    // Once the list holds 100 or more entries it stops growing and an existing
                    // slot is overwritten instead. With exactly 100 entries, size % 100 is 0, so
                    // the first entry is replaced.
                    likeLists.set(likeLists.size() % 100, this.discussion.likeIds);
                }
                likeList = "";
                // Each entry is written with a trailing comma, and the last comma is then dropped.
                // For example, [a, b] becomes "a,b," and then "a,b".
                for (String item : likeLists) {
                    likeList = new StringBuilder(String.valueOf(likeList)).append(item).append(",").toString();
                }
                if (likeList.length() > 0) {
                    likeList = likeList.substring(0, likeList.length() - 1);
                }
                PrefsHelper.saveString(this.discussion, "message_like_listid", likeList);
                // The adapter is updated with the screen's likeIds field, not with the params[0]
                // value sent to the server.
                this.discussion.adapter.incrementLikes(this.discussion.likeIds);
                this.discussion.adapter.notifyDataSetChanged();
                return;
            }
            Toast.makeText(this.discussion.getBaseContext(), returnMessages[1], Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(this.discussion.getBaseContext(), this.discussion.getString(R.string.msgSystemError), Toast.LENGTH_LONG).show();
        }
    }
}

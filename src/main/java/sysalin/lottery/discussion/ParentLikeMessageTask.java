/*
 * Like handler for MessageByParent: doInBackground sends the account id, nickname and the message
 * id in params[0] to Message.likeMessage. On success, onPostExecute adds owner.likeIds to the
 * comma-separated message_like_listid preference, the same key the customer screen's like task
 * uses. It then increments that message's count in the adapter.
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

class ParentLikeMessageTask extends AsyncTask<String, Void, String[]> {
	final MessageByParent owner;
	
	ParentLikeMessageTask(MessageByParent owner) {
		this.owner = owner;
	}

	@Override
	protected String[] doInBackground(String... params) {
		String[] messages;
        try {
			messages = Message.likeMessage(owner, owner.accountId,
					owner.accountNickname, params[0]);
		} catch (Exception ex) {
			ex.printStackTrace();
			messages = new String[] { "-1", owner.getString(R.string.msgSystemError) };
		}
		return messages;
	}

	@Override
	protected void onPostExecute(String[] returnMessages) {
        try {
            if (returnMessages[0].equals("1")) {
            	String likeList = PrefsHelper.readString(owner, "message_like_listid", "");
            	List<String> likeLists = new ArrayList<String>();
            	likeLists.addAll(Arrays.asList(likeList.split(",")));
            	// the stored list holds at most 100 ids
            	if (likeLists.size() < 100) {
            		likeLists.add(owner.likeIds);
            	} else {
            		// At 100 or more entries the list keeps its length and the slot at size % 100
            		// is replaced. For example, with 120 entries, index 20 is overwritten.
            		likeLists.set(likeLists.size() % 100, owner.likeIds);
            	}
            	likeList = "";
            	for (String item : likeLists) {
            		// Each entry gets a trailing comma, and the final one is removed below, so [x,
            		// y] is stored as "x,y".
            		likeList += item + ",";
            	}
            	if (likeList.length() > 0) {
	            	likeList = likeList.substring(0, likeList.length() - 1);
            	}
            	PrefsHelper.saveString(owner, "message_like_listid", likeList);
            	
                owner.adapter.incrementLikes(owner.likeIds);
                owner.adapter.notifyDataSetChanged();
                
            } else {
                Toast.makeText(owner.getBaseContext(), returnMessages[1], Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any failure while rebuilding the list or updating the adapter ends in the generic
            // system error toast.
            Toast.makeText(owner.getBaseContext(), owner.getString(R.string.msgSystemError), Toast.LENGTH_LONG).show();
        }
	}
}

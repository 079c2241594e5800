/*
 * Background task for a DiscussionGroup screen that sends the group's pendingMessage through
 * Message.postMessage and then updates the form. The AsyncTask callbacks run in order:
 * onPreExecute shows the progress dialog, doInBackground calls requestReset on the worker thread,
 * and onPostExecute passes the result to showResult on the UI thread. On success it clears the
 * four number fields and the content field, closes the post panel, stores the four chosen numbers
 * in preferences and appends the message to the list. Any other status toasts the server's text.
 */
package sysalin.lottery.discussion;

import android.view.View;
import android.os.AsyncTask;
import android.widget.Toast;

import sysalin.lottery.R;
import sysalin.common.PrefsHelper;
import sysalin.lottery.objects.messages.Message;

class DiscussionGroupResetTask extends AsyncTask<String, Void, String[]> {
    final DiscussionGroup group;

    DiscussionGroupResetTask(DiscussionGroup discussionGroup) {
        this.group = discussionGroup;
    }

    protected String[] requestReset(String... params) {
        String[] returnMessages;
        try {
            returnMessages = Message.postMessage(this.group, this.group.pendingMessage);
        } catch (Exception ex) {
            ex.printStackTrace();
            // The fallback keeps the {status, text} shape that showResult reads.
            returnMessages = new String[]{"-1", this.group.getString(R.string.msgSystemError)};
        }
        return returnMessages;
    }

    protected void showResult(String[] returnMessages) {
        try {
            if (this.group.progressDialog.isShowing()) {
                this.group.progressDialog.dismiss();
            }
            if (returnMessages[0].equals("1")) {
                // clear the form and remember the chosen numbers
                this.group.numberInput1.setText("");
                this.group.numberInput2.setText("");
                this.group.numberInput3.setText("");
                this.group.numberInput4.setText("");
                this.group.contentInput.setText("");
                // 0 equals View.VISIBLE, so togglePostPanel runs only while the post panel is
                // shown.
                if (this.group.layoutPostPopup.getVisibility() == 0) {
                    this.group.togglePostPanel();
                }
                // The values saved are the group's number1 to number4 fields, not the input texts
                // cleared just above. They are stored under the keys loto_choose_number1 to
                // loto_choose_number4.
                PrefsHelper.saveString(this.group, "loto_choose_number1", this.group.number1);
                PrefsHelper.saveString(this.group, "loto_choose_number2", this.group.number2);
                PrefsHelper.saveString(this.group, "loto_choose_number3", this.group.number3);
                PrefsHelper.saveString(this.group, "loto_choose_number4", this.group.number4);
                this.group.messageAdapter.addComment(this.group.pendingMessage);
                this.group.messageAdapter.notifyDataSetChanged();
                this.group.hideKeyboard();
                return;
            }
            Toast.makeText(this.group.getBaseContext(), returnMessages[1], Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            ex.printStackTrace();
            // A failed UI update, for instance a one-entry result array, falls back to the generic
            // system error toast.
            Toast.makeText(this.group.getBaseContext(), this.group.getString(R.string.msgSystemError), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected String[] doInBackground(String... params) {
        return requestReset(params);
    }

    @Override
    protected void onPostExecute(String[] returnMessages) {
        showResult(returnMessages);
    }

    @Override
    protected void onPreExecute() {
        this.group.progressDialog.setMessage(this.group.getString(R.string.msgloading));
        this.group.progressDialog.show();
    }
}

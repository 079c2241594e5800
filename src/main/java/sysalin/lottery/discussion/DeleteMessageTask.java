/*
 * Background task tied to a MessageByCustomerLoto screen that sends the screen's current message
 * through Message.postMessage off the UI thread. onPreExecute shows the shared progress dialog,
 * doInBackground delegates to deleteMessage, and onPostExecute dismisses the dialog and either
 * adds the message to the list or toasts the returned text. Results are string arrays: a first
 * entry of "1" marks success, and the second entry holds the text to show otherwise.
 */
package sysalin.lottery.discussion;

import android.os.AsyncTask;
import android.widget.Toast;

import sysalin.lottery.R;
import sysalin.lottery.objects.messages.Message;

class DeleteMessageTask extends AsyncTask<String, Void, String[]> {
    final MessageByCustomerLoto discussion;

    DeleteMessageTask(MessageByCustomerLoto customerLoto) {
        this.discussion = customerLoto;
    }

    protected String[] deleteMessage(String... params) {
        String[] returnMessages;
        try {
            returnMessages = Message.postMessage(this.discussion, this.discussion.message);
        } catch (Exception ex) {
            // Any failure is turned into the same two-entry shape, so onPostExecute reads a single
            // result format.
            returnMessages = new String[]{"-1", this.discussion.getString(R.string.msgSystemError)};
        }
        return returnMessages;
    }

    @Override
    protected String[] doInBackground(String... params) {
        return deleteMessage(params);
    }

    @Override
    protected void onPreExecute() {
        this.discussion.progressDialog.setMessage(this.discussion.getString(R.string.msgloading));
        this.discussion.progressDialog.show();
    }

    @Override
    protected void onPostExecute(String[] returnMessages) {
        try {
            if (this.discussion.progressDialog.isShowing()) {
                this.discussion.progressDialog.dismiss();
            }
            // On success the input field is cleared before the message is appended to the adapter.
            if (returnMessages[0].equals("1")) {
                this.discussion.contentInput.setText("");
                this.discussion.adapter.addComment(this.discussion.message);
                this.discussion.adapter.notifyDataSetChanged();
                this.discussion.hideKeyboard();
                return;
            }
            Toast.makeText(this.discussion.getBaseContext(), returnMessages[1], Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            // Exceptions here, such as a result array with only one entry, are only logged and no
            // toast is shown.
            ex.printStackTrace();
        }
    }
}

/*
 * Background task for the MessageByParent screen that posts owner.sentMessage through
 * Message.postMessage while the progress dialog is shown. On a "1" status it clears the input,
 * appends the same message object to the adapter and hides the keyboard; on any other status it
 * toasts the returned text.
 */
package sysalin.lottery.discussion;

import android.os.AsyncTask;
import android.widget.Toast;

import sysalin.lottery.R;
import sysalin.lottery.objects.messages.Message;

class ParentDeleteMessageTask extends	AsyncTask<String, Void, String[]> {
	final MessageByParent owner;
	
	ParentDeleteMessageTask(MessageByParent owner) {
		this.owner = owner;
	}

	@Override
	protected void onPreExecute() {
		owner.progressDialog.setMessage(owner.getString(R.string.msgloading));
		owner.progressDialog.show();
	}
	
	@Override
	protected String[] doInBackground(String... params) {
		String[] returnMessages;
		try {
			returnMessages = Message.postMessage(owner, owner.sentMessage);
		} catch (Exception ex) {
			// Failures are turned into a {"-1", system error} result, and the exception itself is
			// not logged here.
			returnMessages = new String[] { "-1",
					owner.getString(R.string.msgSystemError) };
		}
		return returnMessages;
	}

	@Override
	protected void onPostExecute(String[] returnMessages) {
		try {
			if (owner.progressDialog.isShowing()) {
				owner.progressDialog.dismiss();
			}

			if (returnMessages[0].equals("1")) {
				owner.contentInput.setText("");
				owner.adapter.addComment(owner.sentMessage);
				owner.adapter.notifyDataSetChanged();
				owner.hideKeyboard();
			} else {
				Toast.makeText(owner.getBaseContext(), returnMessages[1],
						Toast.LENGTH_LONG).show();
			}
		} catch (Exception ex) {
			// Exceptions in the UI update are only logged and no toast is shown.
			ex.printStackTrace();
		}
	}
}

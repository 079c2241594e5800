/*
 * Handles the comment screen's buttons. Send checks that recipient, subject and message are all
 * non-empty and that a network is available, then starts SendCommentTask with a new progress
 * dialog. Clear empties only the message, exit finishes the activity, and any other id shows a
 * toast.
 */
package sysalin.lottery;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import sysalin.common.NetworkUtils;

class SendCommentClickListener implements View.OnClickListener {
	final SendComment activity;
	
	SendCommentClickListener(SendComment activity) {
		this.activity = activity;
	}
	
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.buttonSend: {
			String to = activity.toField.getText().toString();
			String subject = activity.subjectField.getText().toString();
			String message = activity.messageField.getText().toString();
			// Only length is checked, so a single space counts as filled.
			if(to.length() >=1 &&  subject.length()>= 1 && message.length() >= 1) {
				if(NetworkUtils.isNetworkAvailable(activity.getBaseContext())){
					ProgressDialog progressDialog = new ProgressDialog(activity); progressDialog.setMessage("loading ...");
			    	SendCommentTask task = new SendCommentTask(activity, progressDialog); 
					// SendCommentTask reads the three fields again on its own, so what is sent is
					// their text at the moment the worker thread runs.
					task.execute();
				}
				else
					Toast.makeText(activity.getBaseContext(), activity.getString(R.string.msgCheckNetworkConnect), Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(activity.getBaseContext(), "Hãy nhập đầy đủ thông tin!",Toast.LENGTH_LONG).show();
			}
			break;
		}
		
		case R.id.buttonClear: {
			activity.messageField.setText("");
			break;
		}
		
		case R.id.buttonExit: {	
			activity.finish();
			break;
		}
		
		default: {
			Toast.makeText(activity.getBaseContext(), "Lựa chọn không hợp lệ",
					Toast.LENGTH_LONG).show();
			break;
		}
		}
	}
}

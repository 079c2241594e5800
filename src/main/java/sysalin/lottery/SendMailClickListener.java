/*
 * Handles the mail screen's buttons. Send builds an email from the three fields and lets the user
 * pick a mail app, clear empties only the message, exit finishes the activity, and any other id
 * shows a toast.
 */
package sysalin.lottery;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class SendMailClickListener implements View.OnClickListener {
	final SendMail mailActivity;
	
	SendMailClickListener(SendMail activity) {
		mailActivity = activity;
	}
	
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.buttonSend: {
			String to = mailActivity.toField.getText().toString();
			String subject = mailActivity.subjectField.getText().toString();
			String message = mailActivity.messageField.getText().toString();

			Intent email = new Intent(Intent.ACTION_SEND);
			// EXTRA_EMAIL takes an array of addresses, so the single recipient is wrapped in one.
			email.putExtra(Intent.EXTRA_EMAIL, new String[] { to });
			email.putExtra(Intent.EXTRA_SUBJECT, subject);
			email.putExtra(Intent.EXTRA_TEXT, message);
			// The message/rfc822 type limits the chooser to apps that handle email.
			email.setType("message/rfc822");
			mailActivity.startActivity(Intent.createChooser(email, "Lựa chọn :"));
			break;
		}
		
		case R.id.buttonClear: {
			mailActivity.messageField.setText("");
			break;
		}
		
		case R.id.buttonExit: {	
			mailActivity.finish();
			break;
		}
		
		default: {
			Toast.makeText(mailActivity.getBaseContext(), "Lựa chọn không hợp lệ",
					Toast.LENGTH_LONG).show();
			break;
		}
		}
	}
}

/*
 * Shows a mail form with to, subject and message fields and send, clear and exit buttons. All
 * three buttons share one SendMailClickListener that receives this activity.
 */
package sysalin.lottery;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

public class SendMail extends Activity {
	Button sendButton,clearButton,exitButton;
	EditText toField,subjectField,messageField;

	/**
	 * Built when the activity object is created, before onCreate, so the listener holds the
	 * activity before its fields point at any views. onCreate fills them before any button can be
	 * clicked.
	 */
	private View.OnClickListener clickListener = new SendMailClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sendmail);

        sendButton = (Button) findViewById(R.id.buttonSend);
        clearButton = (Button) findViewById(R.id.buttonClear);
        exitButton = (Button) findViewById(R.id.buttonExit);
        
        toField = (EditText) findViewById(R.id.editTextTo);
        subjectField = (EditText) findViewById(R.id.editTextSubject);
        messageField = (EditText) findViewById(R.id.editTextMessage);
        
        sendButton.setOnClickListener(clickListener);
        clearButton.setOnClickListener(clickListener);
        exitButton.setOnClickListener(clickListener);
        
    }
}

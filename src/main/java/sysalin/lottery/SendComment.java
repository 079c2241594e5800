/*
 * Hosts a feedback form with to, subject and message fields, and SendCommentClickListener handles
 * its send, clear and exit buttons. postComment posts the feedback as JSON to the given URL. It
 * returns either the response body or a Vietnamese error string, so callers must inspect the text
 * to tell success from failure. It makes a blocking HTTP request, so on Android it has to run off
 * the main thread.
 */
package sysalin.lottery;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.json.JSONStringer;

public class SendComment extends Activity {
	Button sendButton,clearButton,exitButton;
	EditText toField,subjectField,messageField;
	String status = "";

	/**
	 * Gửi góp ý phản hồi
	 */
	public String postComment(String appId, String contents, String email,
			String identifier, String platformId, String title, String url) {
		HttpClient httpClient = null;
		HttpResponse response = null;
		HttpPost httpPost = null;
		InputStream is = null;
		StringBuilder sb = null;
		String jsonString = null;

		try {
			sb = new StringBuilder();
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(url);

			// the application id sent is always "livexoso", appId is not used
			JSONStringer jsonStringer = new JSONStringer().object()
					.key("mCommentsJson").object().key("ApplicationId")
					.value("livexoso").key("Contents").value(contents).key("Email")
					.value(email).key("PlatformId").value(platformId)
					.key("Title").value(title).key("Identifier")
					.value(identifier).endObject().endObject();

			// The body has the shape
			// {"mCommentsJson":{"ApplicationId","Contents","Email","PlatformId","Title","Identifier"}}
			// and is encoded as UTF-8 so Vietnamese text is kept.
			StringEntity se = new StringEntity(jsonStringer.toString(), HTTP.UTF_8);

			httpPost.setEntity(se);

			httpPost.setHeader("Accept", "application/json");
			httpPost.setHeader("Content-type", "application/json");

			response = httpClient.execute(httpPost);
			// Starts at 404 so that a missing status line takes the error branch. If the response
			// itself is null, reading its status there throws, and the generic error message is
			// returned.
			int status = 404;
			if (response != null) {
				StatusLine s = response.getStatusLine();
				if (s != null) {
					status = s.getStatusCode();
				}
			}
			if (status == HttpURLConnection.HTTP_OK) {
				is = response.getEntity().getContent();
				String line = "";
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(is), 8192);
				// Lines are appended without separators, so the returned body loses its line
				// breaks.
				while ((line = reader.readLine()) != null) {
					sb.append(line);
				}
			}
			else {
				// A non-200 answer puts its code in the message; a 500 yields "Lỗi gửi góp ý:
				// 500".
				return "Lỗi gửi góp ý: " + response.getStatusLine().getStatusCode();
			}

			jsonString = sb.toString();

		} catch (Exception ex) {
			ex.printStackTrace();
			// Any failure, from building the JSON to the network call, prints the stack trace and
			// returns this generic message.
			return "Lỗi gửi góp ý";
		}

		return jsonString;
	}

	private View.OnClickListener clickListener = new SendCommentClickListener(this);
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sendcomment);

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

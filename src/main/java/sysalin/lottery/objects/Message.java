/*
 * Downloads a list of messages and maps each entry's id, content and type onto a Message bean.
 */
package sysalin.lottery.objects;

import sysalin.common.AppHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Message {
	
	private String messageId;
	private String messageContent;
	private String msgType;
	
	/**
	 * @return the messageContent
	 */
	public String getMessageContent() {
		return messageContent;
	}
	
	/**
	 * @param messageId the messageId to set
	 */
	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	/**
	 * @return the msgType
	 */
	public String getMsgType() {
		return msgType;
	}

	/**
	 * @param messageContent the messageContent to set
	 */
	public void setMessageContent(String messageContent) {
		this.messageContent = messageContent;
	}

	/**
	 * @param msgType the msgType to set
	 */
	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}
	
	/**
	 * The argument is passed to AppHelper.httpGet as a URL, not parsed as JSON text. Any network
	 * or parsing failure is printed and the messages gathered so far are returned, so the result
	 * is never null.
	 */
	public ArrayList parseMessages(String jsonResult) {
		ArrayList messages = new ArrayList();
		String response = null;
		try {
			response = AppHelper.httpGet(jsonResult);
			JSONObject jsonRoot = new JSONObject(response);
			// Entries come from the "GetGoldAndRateInfoByDateResult" array of the reply.
			JSONArray dataSet = jsonRoot.getJSONArray("GetGoldAndRateInfoByDateResult");
			
			for(int i = 0; i < dataSet.length(); i++) {
				Message message = new Message();
				// Reuses jsonRoot for each entry; the array is already held in dataSet, so the
				// root is not needed again.
				jsonRoot = new JSONObject(dataSet.getString(i));
				message.setMessageId(jsonRoot.getString("MessageId"));
				message.setMessageContent(jsonRoot.getString("MessageContent"));
				message.setMsgType(jsonRoot.getString("MsgType"));
				messages.add(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return messages;
	}
}

/*
 * Represents a forum message and talks to the forum web service. Static postMessage and
 * likeMessage send signed JSON POSTs and return a two-element array of status and result message.
 * The instance methods fetch pages of messages with signed GETs whose parameters are joined by
 * commas, and map each returned element into a new Message. Every request is signed with the MD5
 * hex of the service username, the password, a fresh timestamp and a request-specific value, and
 * that same timestamp is placed in the URL. Failures are printed, not thrown: posts then report
 * status "-1" and lists return what was parsed.
 */
package sysalin.lottery.objects.messages;

import android.content.Context;
import android.util.Log;

import sysalin.common.AppHelper;
import sysalin.common.DisplayHelper;
import sysalin.common.ServiceUrls;
import sysalin.lottery.objects.CustomerLoto;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class Message {
	/**
	 * msg.getLotoArr() must be non-null, because its fields fill the nested "LotoArr" object. The
	 * customer id is the value that completes the signature.
	 */
	public static String[] postMessage(Context context, Message msg) {
		String retVal[] = null;
		// These defaults are returned when any step fails before the response is read.
		String status = "-1";
		String resultmsg = "";
		String timestamp = AppHelper.timestampNow();
		// The timestamp used in this hash is the same one placed in the URL and sent as
		// "PlayDate".
		String signature = AppHelper.md5Hex(ServiceUrls.getUsername()
				+ ServiceUrls.getPassword() + timestamp + msg.getCustomerId());
		String url = ServiceUrls.getForumServiceUrl() + "/" + timestamp + "/"
				+ signature + ServiceUrls.messagesPostPath;
		try {
			// The wrapper key is "mMsgJson". "MessageId", "StatusId" and "CustomerLotoId" are
			// always 0, "Created" is always empty, and "Identifier" is this device's Android id.
			// The nested "LotoArr" object copies the lotto selection from msg.getLotoArr(), with
			// "DayPointTotal" fixed at 0.
			JSONStringer js = new JSONStringer().object()
					.key("mMsgJson").object().key("MessageId").value(0)
					.key("Created").value("").key("CustomerId")
					.value(msg.getCustomerId()).key("MessageContent")
					.value(msg.getMessageContent()).key("MessageTitle")
					.value(msg.getMessageTitle()).key("StatusId").value(0)
					.key("TopicId").value(msg.getTopicId()).key("Author")
					.value(msg.getAuthor()).key("Identifier")
					.value(AppHelper.getAndroidId(context))
					.key("Application")
					.value(ServiceUrls.defaultAppCode)
					.key("Platform").value(ServiceUrls.platform)
					.key("ParentId").value(msg.getParentId())
					.key("CustomerLotoId").value(0).key("LotoArr").object()
					.key("CustomerId").value(msg.getCustomerId())
					.key("CustomerLotoId")
					.value(msg.getLotoArr().getCustomerLotoId())
					.key("DayPointTotal").value(0).key("LotoList")
					.value(msg.getLotoArr().getLotoList())
					.key("LotteryGroupId")
					.value(msg.getLotoArr().getLotteryGroupId())
					.key("LotteryId").value(msg.getLotoArr().getLotteryId())
					.key("PlayDate").value(timestamp).endObject()
					.endObject().endObject();
			String body = js.toString();
			String json = AppHelper.postJson(url, body);
			JSONObject jsonObj;
			jsonObj = new JSONObject(json);
			// The response must hold "MessagesPostResult" with "status" and "resultmsg". If any of
			// these is missing, the JSONException leaves the defaults in place.
			JSONObject job = jsonObj.getJSONObject("MessagesPostResult");
			status = job.getString("status");
			resultmsg = job.getString("resultmsg");
		} catch (JSONException e1) {
			e1.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Always two elements, success or not, so callers can index both without checks.
		retVal = new String[] { status, resultmsg };
		return retVal;
	}

	public static String[] likeMessage(Context context, String customerId,
			String customerNick, String messageId) {
		String retVal[] = null;
		String status = "-1";
		String resultmsg = "";
		String timestamp = AppHelper.timestampNow();
		// Unlike postMessage, the signature appends the message id and then the customer id.
		String signature = AppHelper.md5Hex(ServiceUrls.getUsername()
				+ ServiceUrls.getPassword() + timestamp + messageId
				+ customerId);
		String url = ServiceUrls.getForumServiceUrl() + "/" + timestamp + "/"
				+ signature + ServiceUrls.messageLikesPath;
		try {
			// The wrapper key is "mMessageLikes". The like time is the signing timestamp, and
			// "MessageLikeId" is always 0.
			JSONStringer js = new JSONStringer().object().key("mMessageLikes")
					.object().key("CustomerId").value(customerId)
					.key("CustomerNick").value(customerNick).key("LikeTime")
					.value(timestamp)
					.key("MessageId").value(messageId)
					.key("MessageLikeId").value(0).endObject().endObject();
			String body = js.toString();
			String json = AppHelper.postJson(url, body);
			JSONObject jsonObj;
			jsonObj = new JSONObject(json);
			// Read under "MessageLikesPostResult". Failures keep status "-1" and an empty message.
			JSONObject job = jsonObj.getJSONObject("MessageLikesPostResult");
			status = job.getString("status");
			resultmsg = job.getString("resultmsg");
		} catch (JSONException e1) {
			e1.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		retVal = new String[] { status, resultmsg };
		return retVal;
	}

	private String application;

	private String author;

	private String created;

	private String customerId;

	private int customerScore;

	private String customerLotoId;

	private String identifier;

	private int likeCounter;

	/**
	 * Filled by CustomerLoto.parse from the "LotoArr" text of fetched messages, and read by
	 * postMessage to build the outgoing lotto object.
	 */
	private CustomerLoto lotoArr;

	private String lotoList;

	private String messageContent;

	private int messageId;

	private String messageTitle;

	private String platform;

	private int parentId;

	private int replyCounter;

	private String topicId;

	private int statusId;

	public Message() {
	}

	public String getAuthor() {
		return author;
	}

	/**
	 * Signs with the device id instead of a customer id. The URL is the parent-messages base
	 * followed by comma-separated values: id, timestamp, page size, pageIndex, device id, app
	 * code, platform, signature and app version. For example, id 12 and page 1 give
	 * "...12,<timestamp>,<size>,1,...".
	 */
	public ArrayList getMessagesByParent(Context context, int id, int pageIndex)
			 {
		ArrayList messageList = new ArrayList();
		String timestamp = AppHelper.timestampNow();
		String identifier = AppHelper.getAndroidId(context);
		String signatureStr = ServiceUrls.getUsername()
				+ ServiceUrls.getPassword() + timestamp + identifier;
		String signature = AppHelper.md5Hex(signatureStr);
		String url = ServiceUrls.getParentMessagesUrl() + id + ","
				+ timestamp + "," + ServiceUrls.pageSize + ","
				+ pageIndex + "," + identifier + ","
				+ ServiceUrls.defaultAppCode + ","
				+ ServiceUrls.platform + "," + signature
				+ "," + DisplayHelper.getAppVersion(context);
		String jsonString = "";
		try {
			// A failed request leaves jsonString empty, and the check below then skips parsing.
			jsonString = AppHelper.httpGet(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (jsonString != null && jsonString.length() > 0) {
			try {
				// Each element must carry every field read below. getInt also needs numeric
				// values. The first failure ends the loop, keeping the messages already added.
				JSONObject jsonObj = new JSONObject(jsonString);
				JSONArray jsonArray = jsonObj
						.getJSONArray("Messages_GetByParentPagingResult");
				for (int i = 0; i < jsonArray.length(); i++) {
					String s = jsonArray.getString(i);
					JSONObject job = new JSONObject(s);
					Message message = new Message();
					message.setApplication(job.getString("Application"));
					message.setAuthor(job.getString("Author"));
					message.setCreated(job.getString("Created"));
					message.setCustomerId(job.getString("CustomerId"));
					message.setCustomerScore(job.getInt("CustomerScore"));
					message.setCustomerLotoId(job.getString("CustomerLotoId"));
					message.setIdentifier(job.getString("Identifier"));
					message.setLikeCounter(job.getInt("LikeCounter"));
					// The lotto selection arrives as text and is handed to CustomerLoto.parse.
					message.setLotoArr(CustomerLoto.parse(job
							.getString("LotoArr")));
					message.setLotoList(job.getString("LotoList"));
					message.setMessageContent(job.getString("MessageContent"));
					message.setMessageId(job.getInt("MessageId"));
					message.setMessageTitle(job.getString("MessageTitle"));
					message.setParentId(job.getInt("ParentId"));
					message.setPlatform(job.getString("Platform"));
					message.setReplyCounter(job.getInt("ReplyCounter"));
					message.setStatusId(job.getInt("StatusId"));
					message.setTopicId(job.getString("TopicId"));
					messageList.add(message);
				}
			} catch (JSONException e) {
				// Error parsing data
				e.printStackTrace();
			}
		}
		return messageList;
	}

	/**
	 * Same signing and URL layout as getMessagesByParent, with topicId first and the
	 * topic-messages base URL.
	 */
	public ArrayList getMessagesByTopic(Context context, String topicId,
			int pageIndex) {
		ArrayList messageList = new ArrayList();
		String timestamp = AppHelper.timestampNow();
		String identifier = AppHelper.getAndroidId(context);
		String signatureStr = ServiceUrls.getUsername()
				+ ServiceUrls.getPassword() + timestamp + identifier;
		String signature = AppHelper.md5Hex(signatureStr);
		String url = ServiceUrls.getTopicMessagesUrl() + topicId + ","
				+ timestamp + "," + ServiceUrls.pageSize
				+ "," + pageIndex + "," + identifier + ","
				+ ServiceUrls.defaultAppCode + ","
				+ ServiceUrls.platform + "," + signature
				+ "," + DisplayHelper.getAppVersion(context);
		String jsonString = "";
		// Logs only the base URL, at error level.
		Log.e("Messages_GetByTopicPaging_url", ServiceUrls.getTopicMessagesUrl());
		try {
			jsonString = AppHelper.httpGet(url);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		if (jsonString != null && jsonString.length() > 0) {
			try {
				JSONObject jsonObj = new JSONObject(jsonString);
				JSONArray jsonArray = jsonObj
						.getJSONArray("Messages_GetByTopicPagingResult");
				for (int i = 0; i < jsonArray.length(); i++) {
					String s = jsonArray.getString(i);
					JSONObject job = new JSONObject(s);
					Message message = new Message();
					message.setApplication(job.getString("Application"));
					message.setAuthor(job.getString("Author"));
					message.setCreated(job.getString("Created"));
					message.setCustomerId(job.getString("CustomerId"));
					message.setCustomerScore(job.getInt("CustomerScore"));
					message.setCustomerLotoId(job.getString("CustomerLotoId"));
					message.setIdentifier(job.getString("Identifier"));
					message.setLikeCounter(job.getInt("LikeCounter"));
					message.setLotoArr(CustomerLoto.parse(job
							.getString("LotoArr")));
					// Only this fetch removes the literal text "null" from the lotto list. For
					// example, "12,null" becomes "12,".
					message.setLotoList(job.getString("LotoList").replace(
							"null", ""));
					message.setMessageContent(job.getString("MessageContent"));
					message.setMessageId(job.getInt("MessageId"));
					message.setMessageTitle(job.getString("MessageTitle"));
					message.setParentId(job.getInt("ParentId"));
					message.setPlatform(job.getString("Platform"));
					message.setReplyCounter(job.getInt("ReplyCounter"));
					message.setStatusId(job.getInt("StatusId"));
					message.setTopicId(job.getString("TopicId"));
					messageList.add(message);
				}
			} catch (JSONException e) {
				// Error parsing data
				e.printStackTrace();
			}
		}
		return messageList;
	}

	public void setCustomerScore(int customerScore) {
		this.customerScore = customerScore;
	}

	public void setLotoArr(CustomerLoto lotoArr) {
		this.lotoArr = lotoArr;
	}

	public void setApplication(String application) {
		this.application = application;
	}

	public String getCreated() {
		return created;
	}

	/**
	 * Same signing and URL layout as the other fetches, with customerLotoId first and the
	 * reply-by-customer-loto base URL.
	 */
	public ArrayList getReplyByCustomerLoto(Context context,
			int customerLotoId, int pageIndex) {
		ArrayList messageList = new ArrayList();
		String timestamp = AppHelper.timestampNow();
		String identifier = AppHelper.getAndroidId(context);
		String signatureStr = ServiceUrls.getUsername()
				+ ServiceUrls.getPassword() + timestamp + identifier;
		String signature = AppHelper.md5Hex(signatureStr);
		String url = ServiceUrls.getReplyByCustomerLotoUrl()
				+ customerLotoId + "," + timestamp + ","
				+ ServiceUrls.pageSize + "," + pageIndex
				+ "," + identifier + "," + ServiceUrls.defaultAppCode
				+ "," + ServiceUrls.platform + "," + signature
				+ "," + DisplayHelper.getAppVersion(context);
		String jsonString = "";
		try {
			jsonString = AppHelper.httpGet(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (jsonString != null && jsonString.length() > 0) {
			try {
				JSONObject jsonObj = new JSONObject(jsonString);
				// The array is read under "Messages_GetReplyByCustomerLotoResult". Each element is
				// mapped field by field like the other fetches, with "LotoList" kept unchanged.
				JSONArray jsonArray = jsonObj
						.getJSONArray("Messages_GetReplyByCustomerLotoResult");
				for (int i = 0; i < jsonArray.length(); i++) {
					String s = jsonArray.getString(i);
					JSONObject job = new JSONObject(s);
					Message message = new Message();
					message.setApplication(job.getString("Application"));
					message.setAuthor(job.getString("Author"));
					message.setCreated(job.getString("Created"));
					message.setCustomerId(job.getString("CustomerId"));
					message.setCustomerScore(job.getInt("CustomerScore"));
					message.setCustomerLotoId(job.getString("CustomerLotoId"));
					message.setIdentifier(job.getString("Identifier"));
					message.setLikeCounter(job.getInt("LikeCounter"));
					message.setLotoArr(CustomerLoto.parse(job
							.getString("LotoArr")));
					message.setLotoList(job.getString("LotoList"));
					message.setMessageContent(job.getString("MessageContent"));
					message.setMessageId(job.getInt("MessageId"));
					message.setMessageTitle(job.getString("MessageTitle"));
					message.setParentId(job.getInt("ParentId"));
					message.setPlatform(job.getString("Platform"));
					message.setReplyCounter(job.getInt("ReplyCounter"));
					message.setStatusId(job.getInt("StatusId"));
					message.setTopicId(job.getString("TopicId"));
					messageList.add(message);
				}
			} catch (JSONException e) {
				// Error parsing data
				e.printStackTrace();
			}
		}
		return messageList;
	}

	public void setLikeCounter(int likeCounter) {
		this.likeCounter = likeCounter;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public int getCustomerScore() {
		return customerScore;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public int getLikeCounter() {
		return likeCounter;
	}

	public void setReplyCounter(int replyCounter) {
		this.replyCounter = replyCounter;
	}

	public void setCustomerLotoId(String customerLotoId) {
		this.customerLotoId = customerLotoId;
	}

	public CustomerLoto getLotoArr() {
		return lotoArr;
	}

	public void setStatusId(int statusId) {
		this.statusId = statusId;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getLotoList() {
		return lotoList;
	}

	public void setLotoList(String lotoList) {
		this.lotoList = lotoList;
	}

	public String getMessageContent() {
		return messageContent;
	}

	public void setMessageContent(String messageContent) {
		this.messageContent = messageContent;
	}

	public int getMessageId() {
		return messageId;
	}

	public void setMessageTitle(String messageTitle) {
		this.messageTitle = messageTitle;
	}

	public String getMessageTitle() {
		return messageTitle;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public int getParentId() {
		return parentId;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	public int getReplyCounter() {
		return replyCounter;
	}

	public String getTopicId() {
		return topicId;
	}
}

/*
 * Feeds an expandable list of comments. Messages with parent id 0 are the groups, and every other
 * message is a reply shown under the group whose message id equals its parent id. Messages are
 * split into the two lists as they are set, prepended or appended. A group's children are found by
 * scanning the whole reply list each time, so replies appear in the order they were added.
 * Overriding notifyDataSetChanged reloads the liked ids from preferences before the views are
 * redrawn, and the mode chosen at construction decides which action buttons a group row shows.
 */
package sysalin.lottery.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import sysalin.common.PrefsHelper;
import sysalin.lottery.R;
import sysalin.lottery.objects.messages.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommentListAdapter extends BaseExpandableListAdapter {
	
	/**
	 * Mode values compared against mode in getGroupView; MODE_HIDE_REPLY and MODE_HIDE_DETAIL both
	 * end up hiding the reply and detail buttons.
	 */
	public static int MODE_DEFAULT = 0;
	public static int MODE_HIDE_REPLY = 1;
	public static int MODE_HIDE_DETAIL = 2;

	private LayoutInflater inflater;
	/**
	 * Top-level messages (parent id 0) in display order; group positions index this list directly.
	 */
	private ArrayList groups = new ArrayList();
	/**
	 * Replies from every group mixed together; a group's children are the replies whose parent id
	 * matches its message id.
	 */
	private ArrayList children = new ArrayList();

	private Context context;
	/**
	 * Message ids kept as strings, filled by loadLikedIds from a comma-separated preference.
	 */
	private List likedIds;
	
	private int mode = MODE_DEFAULT;

	public CommentListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		
		likedIds = new ArrayList();
		
		mode = MODE_DEFAULT;
	}

	/**
	 * Same as the one-argument constructor but with an explicit mode; a value other than the three
	 * constants makes getGroupView leave both buttons as inflated.
	 */
	public CommentListAdapter(Context context, int mode) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		
		likedIds = new ArrayList();
		
		this.mode = mode;
	}
	
	/**
	 * Collects the replies of the group at groupPosition in their order in children and returns
	 * the one at childPosition. Example: replies with parent ids 5, 7, 5 under a group with id 5
	 * give a two-item list, so childPosition 1 is the third reply overall. An index past the
	 * matches throws IndexOutOfBoundsException.
	 */
	public Message getChildComment(int groupPosition, int childPosition) {
		Message group = (Message)groups.get(groupPosition);
		int groupIndex = group.getMessageId();
		
		ArrayList childGroup = new ArrayList();		
		for (Message child : (ArrayList<Message>)children) {						
			if (child.getParentId() == groupIndex) {				
				childGroup.add(child);				
			}
		}
		
		return (Message) childGroup.get(childPosition);
	}
	
	public Message getGroupComment(int groupPosition) {
		return (Message)groups.get(groupPosition);
	}
	
	/**
	 * Replaces both lists; the list only redraws after notifyDataSetChanged is called.
	 */
	public void setComments(ArrayList comments) {
		this.groups.clear();
		this.children.clear();
		
		for (Message comment : (ArrayList<Message>)comments) {
			if (comment.getParentId() == 0) {
				groups.add(comment);	
			} else {
				children.add(comment);
			}
		}
	}

	/**
	 * Splits the batch and inserts each part at the front, so the batch keeps its own order and
	 * sits ahead of the messages already loaded.
	 */
	public void prependComments(ArrayList comments) {
		
		ArrayList groupsToAdd = new ArrayList();
		ArrayList childrenToAdd = new ArrayList();
		
		for (Message comment : (ArrayList<Message>) comments) {
			if (comment.getParentId() == 0) {
				groupsToAdd.add(comment);
			} else {
				childrenToAdd.add(comment);
			}
		}

		this.groups.addAll(0, (List) groupsToAdd);		
		this.children.addAll(0, (List) childrenToAdd);		
		
	}	

	public void appendMessages(ArrayList comments) {
		for (Message comment : (ArrayList<Message>) comments) addComment(comment);
	}

	/**
	 * Appends to the end of the matching list; a reply whose parent is not loaded is kept but
	 * counted under no group.
	 */
	public void addComment(Message comment) {
				
		if (comment.getParentId() == 0) {
			this.groups.add(comment);
		} else {			
			this.children.add(comment);
		}
	}	

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getChildComment(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return getChildComment(groupPosition, childPosition).getMessageId();
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		
		ReplyHolder holder;
		
		if ((convertView != null) && (convertView.getId() == R.layout.customviewreply)) {			
			holder = (ReplyHolder)convertView.getTag();
		} else {						
			// Inflates a fresh reply layout and caches its views in a new holder.
			holder = new ReplyHolder();
			
			convertView = inflater.inflate(R.layout.customviewreply, null);			
				
			holder.dividerImage = (ImageView) convertView.findViewById(R.id.img_group_chid_divider);
			holder.authorText = (TextView) convertView.findViewById(R.id.lblAuthor);
			holder.rankText = (TextView) convertView.findViewById(R.id.lblRank);
			holder.commentText = (TextView) convertView.findViewById(R.id.lblComment);
			holder.dateText = (TextView) convertView.findViewById(R.id.lblDate);
		}

		Message replyMessage = getChildComment(groupPosition, childPosition);
		if (replyMessage != null) {
			holder.authorText.setText(replyMessage.getAuthor());
			// The score is wrapped in a red font tag and parsed as HTML, so only the number inside
			// the parentheses shows in red.
			holder.rankText.setText(Html.fromHtml("("+"<font color=\"red\">" + replyMessage.getCustomerScore() + "</font> điểm)"));
			holder.dateText.setText(	" - " + replyMessage.getCreated());
			holder.commentText.setText(replyMessage.getMessageContent().trim());
		}
		
		
		// Only the first reply of each group shows the divider; the else branch hides it so a
		// reused view does not keep it.
		if (childPosition == 0) {
			holder.dividerImage.setVisibility(View.VISIBLE);
		} else {
			holder.dividerImage.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	/**
	 * Counts with the same parent-id test as getChildComment, so the two agree on how many
	 * children a group has.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		int count = 0;
		int groupIndex = ((Message) groups.get(groupPosition)).getMessageId();
		
		for (Message child : (ArrayList<Message>)children) {						
			if (child.getParentId() == groupIndex) {				
				count++;				
			}
		}
		
		return count;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getGroupComment(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	/**
	 * Message ids double as row ids, which matches hasStableIds returning true.
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return ((Message) groups.get(groupPosition)).getMessageId();
	} 

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, final ViewGroup parent) {
		
		CommentHolder holder;
		
		if ((convertView != null) && (convertView.getId() == R.layout.customviewcomment)) {			
			holder = (CommentHolder)convertView.getTag();
		} else {
			holder = new CommentHolder();
			
			convertView = inflater.inflate(R.layout.customviewcomment, null);

			holder.authorText = (TextView) convertView.findViewById(R.id.lblAuthor);
			holder.rankText = (TextView) convertView.findViewById(R.id.lblRank);
			holder.selectionText = (TextView) convertView.findViewById(R.id.lblSelection);
			holder.commentText = (TextView) convertView.findViewById(R.id.lblComment);
			holder.dateText = (TextView) convertView.findViewById(R.id.lblDate);
			holder.likeButton = (Button) convertView.findViewById(R.id.btnLike);				
			
			holder.replyButton = (Button) convertView.findViewById(R.id.btnReply);
			holder.detailButton = (Button) convertView.findViewById(R.id.btnDetail);
		} 
		
		Message groupMessage = (Message) groups.get(groupPosition);
		if (groupMessage != null) {
			holder.authorText.setText(groupMessage.getAuthor());
			holder.rankText.setText(Html.fromHtml("(Điểm uy tín: "+"<font color=\"red\"><b>" + groupMessage.getCustomerScore() + "</b></font>)"));
			// Removes any literal "null" text from the number list before it is parsed as HTML.
			holder.selectionText.setText(Html.fromHtml("Số chọn: " + groupMessage.getLotoList().replace("null", "")));
			holder.commentText.setText(groupMessage.getMessageContent().trim());
			holder.dateText.setText(groupMessage.getCreated());
			holder.likeButton.setText(""+ groupMessage.getLikeCounter());
			// The tag carries the group position, so a click handler can look the message up
			// through getGroupComment.
			holder.likeButton.setTag(groupPosition);
			
			if (mode == MODE_HIDE_REPLY) {
				holder.replyButton.setVisibility(View.GONE);
				holder.detailButton.setVisibility(View.GONE);
			} else if (mode == MODE_HIDE_DETAIL) {				
				holder.detailButton.setVisibility(View.GONE);
				holder.replyButton.setVisibility(View.GONE);
			} else if (mode == MODE_DEFAULT) {
				holder.replyButton.setVisibility(View.GONE);
				holder.detailButton.setText(groupMessage.getReplyCounter() + " trả lời");
				holder.detailButton.setTag(groupPosition);
			}
			
			// Ids are compared as strings because loadLikedIds keeps the split preference text. A
			// match disables the like button and swaps in the disabled like icon.
			if (likedIds.indexOf(String.valueOf(groupMessage.getMessageId())) >= 0) {			
				holder.likeButton.setEnabled(false);			
				holder.likeButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_message_like_disable, 0);
			}					
			
		}		
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
	
	@Override
	public boolean areAllItemsEnabled() 
	 { 
	   return true; 
	 } 	
	
	/**
	 * Reads the comma-separated liked ids saved under "message_like_listid" and replaces the
	 * list's contents with them.
	 */
	public void loadLikedIds() {					
		String liked = PrefsHelper.readString(this.context, "message_like_listid", "");												
		
		if (likedIds == null) {
			likedIds = new ArrayList();
		} else {
			likedIds.clear();
		}
		
		likedIds.addAll(Arrays.asList(liked.split(",")));
	}
	
	@Override 
	public void notifyDataSetChanged() {
		loadLikedIds();
		
		super.notifyDataSetChanged();
	}
	
	/**
	 * Adds one to the like counter of every group whose id equals the parsed id; replies are not
	 * searched. A non-numeric id makes Integer.parseInt throw NumberFormatException, and the new
	 * count only shows after notifyDataSetChanged.
	 */
	public void incrementLikes(String id) {
		for (Message message :(ArrayList<Message>)groups) {
			if (message.getMessageId() == Integer.parseInt(id)) {
				message.setLikeCounter(message.getLikeCounter() + 1);				
			}
		}
	}

}

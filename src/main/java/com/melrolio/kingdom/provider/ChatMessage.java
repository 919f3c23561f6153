/*
 * Holds one chat entry as public fields and orders and matches entries by index alone. compare
 * delegates to compareIndex, and equals and hashCode both read only index. So two messages with
 * the same index count as equal in sets and maps, whatever their text or sender.
 */
package com.melrolio.kingdom.provider;

import android.net.Uri;

import java.io.Serializable;
import java.util.Comparator;

/**
 * 
 * 表示聊天信息的类
 *
 */
public final class ChatMessage implements Serializable, Comparator<ChatMessage> {
	
	/**
	 * Points at the chat path under the kingdom authority. The chat table that DatabaseHelper
	 * creates stores these fields as snake_case columns, with msg_index holding index.
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://kingdom/chat");

	public int type;
	public String sendTime;
	public String username;
	public String userId;
	public String msg;
	public int index;
	public int userType;
	public int userType2;
	public int pvpRank;
	public int pvpRank2;
	public int honor;

	private ChatMessage() {

	}
	
	public ChatMessage(int type, String sendTime, String username, String userId, String msg, int index, 
			int userType, int userType2, int pvpRank, int pvpRank2, int honor) {
		this.type = type;
		this.sendTime = sendTime;
		this.username = username;
		this.userId = userId;
		this.msg = msg;
		this.index = index;
		this.userType = userType;
		this.userType2 = userType2;
		this.pvpRank = pvpRank;
		this.pvpRank2 = pvpRank2;
		this.honor = honor;
	}
	
	/**
	 * Returns 1, -1 or 0 by comparing the two indexes directly rather than subtracting them, so
	 * extreme values cannot overflow. For example, indexes 7 and 3 give 1.
	 */
	public int compareIndex(ChatMessage o1, ChatMessage o2) {
		return o1.index > o2.index ? 1 : (o1.index < o2.index ? -1 : 0);
	}

	@Override
	public int compare(ChatMessage o1, ChatMessage o2) {
		return compareIndex(o1, o2);
	}
	
	@Override
	public boolean equals(Object that) {
		return ((ChatMessage)that).index == this.index;
	}

	@Override
	public int hashCode() {
		return index;
	}
	
	@Override
	public String toString() {
		return "Chats [mType=" + type + ", mSendtime=" + sendTime + ", mUsername=" + username
			+ ", mUserid=" + userId + ", mMsg=" + msg + ", mIndex=" + index + ", mUser_type=" + userType
			+ ", mUser_type2=" + userType2 + ", mPvp_rank=" + pvpRank + ", mPvp_rank2=" + pvpRank2
			+ ", mHonor=" + honor + "]";
	}
}

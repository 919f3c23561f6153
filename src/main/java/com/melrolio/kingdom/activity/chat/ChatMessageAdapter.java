/*
 * List adapter for one chat channel. The constructor sets ChatMessageView's static highlight and
 * normal colours from resources and points items at the matching ChatService list. Each row is
 * inflated and bound from one ChatMessage.
 */
package com.melrolio.kingdom.activity.chat;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.ChatService;
import com.melrolio.kingdom.provider.ChatMessage;

import java.util.ArrayList;

/**
 * Shows one of ChatService's shared message lists by reference, so new messages appear there
 * after notifyDataSetChanged. A listType other than 1, 2 or 3 leaves items null.
 */
public class ChatMessageAdapter extends BaseAdapter {

	/**
	 * Raw list of ChatMessage objects; getView casts each element, so any other type fails there.
	 */
	public ArrayList items = null;

	private final LayoutInflater inflater;
	private int listType = 0;

	public ChatMessageAdapter(Activity activity, int listType) {
		this.listType = listType;
		inflater = LayoutInflater.from(activity);
		ChatMessageView.highlightColor = Kingdom.instance.getResources().getColor(
				R.color.chat_item_selected);
		ChatMessageView.normalColor =
				Kingdom.instance.getResources().getColor(R.color.chat_item_normal);

		// 1: world, 2: alliance, 3: private
		if (listType == 1) {
			items = ChatService.worldMessages;
		} else if (listType == 2) {
			items = ChatService.allianceMessages;
		} else if (listType == 3) {
			items = ChatService.privateMessages;
		}

	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as id, so ids shift when messages are inserted before a row.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new row and tags it with its ChatMessageView, which the
		// sub-activity's onItemLongClick reads to get the user name.
		View v = inflater.inflate(R.layout.chat_message_layout, parent, false);
		ChatMessageView holder = new ChatMessageView(v);

		ChatMessage msg = (ChatMessage) items.get(position);

		holder.bind(listType, msg.sendTime, msg.username, msg.msg,
				msg.userType, msg.userType2, msg.pvpRank,msg.pvpRank2, msg.honor);
		v.setTag(holder);
		return v;
	}
}

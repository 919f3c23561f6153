/*
 * Feeds alliance member rows to a ListView. The owner passes a list of MemberInfo through
 * setMembers and must then call notifyDataSetChanged. getView reuses or builds a
 * MemberListItemView and fills its texts from localized strings. It also wires the row's click
 * listeners with its position, so taps reach the OnMemberClickListener.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.data.MemberInfo;

import java.util.ArrayList;

public class MemberListAdapter extends BaseAdapter {

    /**
     * Raw list of MemberInfo. It is null until setMembers is called, and until then the adapter
     * reports zero rows.
     */
    private ArrayList members;

    private Context context;

    OnMemberClickListener listener;

    public MemberListAdapter(Context context ,OnMemberClickListener listener){
        this.context = context ;
        this.listener = listener ;
    }

    /**
     * Stores the reference without copying, so later changes to the list show up at the next
     * refresh.
     */
    public void setMembers(ArrayList adjustedMembers){
        this.members = adjustedMembers ;
    }

    public int getCount() {
        return members != null ? members.size() : 0;
    }

    public Object getItem(int position) {
        return members != null ? members.get(position) : null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup viewGroup) {
        MemberInfo m = (MemberInfo) members.get(position);

        MemberListItemView view ;
        if (convertView == null) {
            view = new MemberListItemView(context);
        } else {
            view = (MemberListItemView) convertView;
        }

        view.nameText.setText(m.name);
        // Roles 1, 2 and 3 map to the leader, vice leader and commander labels.
        switch (m.role) {
            case 1:
                view.roleText.setText(context.getString(R.string.str_alliance_leader));
                break;
            case 2:
                view.roleText.setText(context.getString(R.string.str_vice_leader));
                break;
            case 3:
                view.roleText.setText(context.getString(R.string.str_alliance_commander));
                break;
        }
        view.levelText.setText(String.format(context.getString(R.string.level_p1), m.level));
        // Online status 0 shows offline and 1 shows online.
        switch (m.onlineStatus) {
            case 0:
                view.statusText.setText(context.getString(R.string.status_offline));
                break;
            case 1:
                view.statusText.setText(context.getString(R.string.status_online));
                break;
        }
        view.memberCountText.setText(String.format(context.getString(R.string.str_member_count_p1), m.memberCount));

        // Rebound on every call because a recycled view still holds the previous row's position.
        view.setListeners(listener ,position);
        view.invalidate();

        return view;
    }
}

/*
 * Shows pending applicants in a ListView. setMembers stores the list handed over by
 * UnapprovedMembersCallback. getView reuses or builds an UnapprovedMembersListItemView and fills
 * in name, formatted wait time, level and online status from the MemberInfo. It then attaches
 * approve and reject listeners tied to the row position.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.data.MemberInfo;
import com.melrolio.kingdom.util.StringUtils;

import java.util.ArrayList;

public class UnapprovedMembersListAdapter extends BaseAdapter {

    /**
     * Null until setMembers is called, and until then the count methods report an empty list.
     */
    private ArrayList members ;

    private Context context;

    OnUnapprovedActionListener listener ;

    public UnapprovedMembersListAdapter(Context context ,OnUnapprovedActionListener listener){
        this.context = context ;
        this.listener = listener ;
    }

    public void setMembers(ArrayList apllyMembers){
        this.members = apllyMembers ;
    }

    @Override
    public int getCount()
    {
        return members != null ? members.size(): 0;
    }

    @Override
    public Object getItem(int position)
    {
        return members != null ? members.get(position): null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }


    public View getView(int position, View convertView, ViewGroup viewGroup) {
        UnapprovedMembersListItemView itemView;

        if(convertView != null) {
            itemView = (UnapprovedMembersListItemView)convertView;
        }
        else {
            itemView = new UnapprovedMembersListItemView(this.context);
        }

        itemView.nameText.setText(((MemberInfo)this.members.get(position)).name);
        itemView.applyTimeText.setText(StringUtils.formatDuration(((MemberInfo)this.members.get(position)).applyTime));
        itemView.levelText.setText(String.format(this.context.getString(R.string.level_p1), ((MemberInfo)this.members.get(position)).level));

        // Only status 1 reads online; any other value, including 0, shows offline.
        if(((MemberInfo)this.members.get(position)).onlineStatus == 1)
            itemView.statusText.setText(Kingdom.appContext.getString(R.string.status_online));
        else
            itemView.statusText.setText(Kingdom.appContext.getString(R.string.status_offline));

        // Listeners are reset on each bind so a recycled view reports its new position.
        itemView.setListeners(listener ,position);
        itemView.invalidate();

        return itemView;
    }
}

/*
 * Supplies member ranking rows to a ListView. RankingListCallback hands it the server's member
 * list through setMembers and notifies it. getView reuses or creates a MembersRankingListItemView,
 * binds the MemberInfo and attaches listeners carrying the row position.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.data.MemberInfo;

import java.util.ArrayList;

public class RankingListAdapter extends BaseAdapter {

    /**
     * Null until the first list arrives, so getCount reports no rows until then.
     */
    private ArrayList members = null ;

    private Context context;

    OnRankingActionListener listener ;

    public RankingListAdapter(Context context ,OnRankingActionListener listener){
        this.context = context ;
        this.listener = listener ;
    }

    public void setMembers(ArrayList adjustedMembers){
        this.members = adjustedMembers ;
    }

    public int getCount()
    {
        return members != null ? members.size(): 0;
    }

    public Object getItem(int position)
    {
        return members != null ? members.get(position): null;
    }

    public long getItemId(int position)
    {
        return position;
    }


    public View getView(int position, View convertView, ViewGroup viewGroup) {

        MembersRankingListItemView view ;
        if(convertView != null) {
            view = (MembersRankingListItemView)convertView;
        } else {
            view = new MembersRankingListItemView(this.context);
        }
        view.bind((MemberInfo)members.get(position));

        // Redone on every bind because a recycled row would otherwise report the previous row's
        // position to promote or demote.
        view.setListeners(listener ,position);
        view.invalidate();

        return view;
    }

}

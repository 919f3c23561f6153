/*
 * Supplies NewsItem rows to the news ListView. setItems keeps the caller's list, and
 * NewsCenterCallback calls notifyDataSetChanged after it. With no list, getCount is 0 and
 * getNewsAt returns null. getView reuses a recycled NewsItemView when one is passed in, and
 * rebinds it, which also restarts that row's countdown.
 */
package com.melrolio.kingdom.activity.building.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class NewsListAdapter extends BaseAdapter {

    private ArrayList items = null;
    private Context context;

    public NewsListAdapter(Context c) {
        context = c;
    }

    public NewsItem getNewsAt(int position_) {
        if(items != null) {
            return (NewsItem) items.get(position_);
        }
        return null;
    }

    public void setItems(ArrayList list_) {
        items = list_;
    }

    @Override
    public int getCount() {
        if(items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return getNewsAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsItemView tv;
        if (convertView == null) {
            tv = new NewsItemView(context);
        } else {
            tv = (NewsItemView) convertView;
        }
        tv.bindNews(position, (NewsItem)items.get(position));

        return tv;
    }

}

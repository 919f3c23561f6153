/*
 * Finishes the news request started by NewsCenterActivity. For id 291 it does not read the
 * response object. Instead it re-applies NewsCache's data, gives the cached news list to the
 * adapter and registers a context menu on the list. The list is hidden while the data is swapped
 * and shown again afterwards. Any other id is ignored.
 */
package com.melrolio.kingdom.activity.building.news;

import android.view.View;

import com.melrolio.kingdom.contributor.NewsCache;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

class NewsCenterCallback extends RequestCallback {

    final NewsCenterActivity activity;

    NewsCenterCallback(NewsCenterActivity activity_, MessageDialogHost a_, ProgressHost b_) {
        super(a_, b_);
        activity = activity_;
    }

    @Override
    public void onResponse(int i, Response n){
        switch (i) {
            case 291:
                activity.listView.setVisibility(View.GONE);
                NewsCache.applyData(NewsCache.getData());
                activity.adapter.setItems(NewsCache.getNewsList());
                activity.adapter.notifyDataSetChanged();

                activity.registerForContextMenu(activity.listView);
                activity.listView.setVisibility(View.VISIBLE);
                break;
        }
    }
}

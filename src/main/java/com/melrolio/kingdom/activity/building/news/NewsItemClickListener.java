/*
 * When a row's detail button is clicked, it marks that row's item as read and saves NewsCache. It
 * then opens NewsDetailActivity, passing the row's content and ad URL under the two keys that
 * activity reads.
 */
package com.melrolio.kingdom.activity.building.news;

import android.content.Intent;
import android.view.View;

import com.melrolio.kingdom.contributor.NewsCache;

class NewsItemClickListener implements View.OnClickListener {
    final NewsItemView itemView;

    NewsItemClickListener(NewsItemView itemview_) {
        itemView = itemview_;
    }

    @Override
    public void onClick(View view) {
        itemView.newsItem.setReadFlag(1);   //设置为已读
        NewsCache.save(itemView.context);

        Intent intent = new Intent(itemView.context, NewsDetailActivity.class);

        intent.putExtra("NEWS_CONTENT_KEY", itemView.newsContent);
        intent.putExtra("NEWS_ADS_URL", itemView.adsUrl);
        itemView.context.startActivity(intent);
    }
}

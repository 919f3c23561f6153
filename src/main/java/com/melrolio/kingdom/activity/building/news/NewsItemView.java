/*
 * One row of the news list. The constructor inflates news_center_item, and the row holds the
 * title, description and countdown views plus the NewsItem it shows. bindNews fills the views,
 * colors headline titles red and starts a countdown to the item's end time. It also records the
 * content and ad URL that NewsItemClickListener reads on a click. NewsListAdapter recycles rows,
 * so bindNews has to reset every value an earlier item set.
 */
package com.melrolio.kingdom.activity.building.news;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.core.common.format.TimeFormats;
import com.melrolio.kingdom.views.ValueListener;

public class NewsItemView extends LinearLayout implements ValueListener {

    public Context context;
    public TextView titleView;
    public TextView descriptionView;
    public TextView countdownView;
    private Button detailButton;
    private ColorStateList defaultTitleColors;
    public NewsItem newsItem;
    private NewsItemCountdownTimer countdownTimer;
    String newsContent;     //用于保存每个新闻item的content

    String adsUrl;      //用于保存每个新闻item的广告url

    public NewsItemView(Context context) {
        super(context);
        this.context = context;
        ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.news_center_item, this, true);
        titleView = (TextView) findViewById(R.id.newscenteritemview_title);
        // The layout's own title colors are saved before any binding, so a recycled row can drop a
        // previous headline's red.
        defaultTitleColors = titleView.getTextColors();
        descriptionView = (TextView) findViewById(R.id.newscenteritemview_description);
        countdownView = (TextView) findViewById(R.id.newscenteritemview_countdown);
        detailButton = (Button) findViewById(R.id.newscenteritemview_detail);

        // clickListener is a field initializer, and those run before the rest of the constructor
        // body, so it is already set here even though it is declared below.
        detailButton.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new NewsItemClickListener(this);

    public void bindNews(int position, NewsItem news){
        newsItem = news;

        //设置title的字体为红色
        if (newsItem.getHeadLineFlag().equals("1")) {
            titleView.setTextColor(Color.RED);
        } else {
            titleView.setTextColor(defaultTitleColors);
        }
        titleView.setText(newsItem.getTitle());
        descriptionView.setText(newsItem.getDescription());
        // Example: an endTime 90 seconds from now gives l of about 90000 ms remaining. An endTime
        // already past gives a negative l.
        long l = Long.parseLong(newsItem.getEndTime()) * 1000;
        l -= System.currentTimeMillis();
        String initialText = context.getResources().getString(R.string.str_news_expired);
        countdownView.setText(initialText + TimeFormats.COUNTDOWN_FORMAT.format(Long.valueOf(l)));
        String formatStr = context.getResources().getString(R.string.str_news_expired) + " %1$s";
        // This row is the callback, view and target. position becomes the callback id reported on
        // finish, which onValueChanged ignores.
        // A reused row first stops the timer of the item it showed before.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new NewsItemCountdownTimer(this, this, position, this, l, formatStr);
        countdownTimer.start();

        //新闻item有token时保存广告url
        if (newsItem.getToken() != null && !"".equals(newsItem.getToken())) {
            setAdsUrl(newsItem.getParam2());       //保存广告url信息
        } else {
            setAdsUrl(null);
        }

        //为每个新闻item保存content
        setNewsContent(newsItem.getContent());

        invalidate();
    }

    public void setAdsUrl(String s) {
        adsUrl = s;
    }

    public void setNewsContent(String s) {
        newsContent = s;
    }

    @Override
    public void onValueChanged(int i) {
    }
}

/*
 * Screen listing the news. onCreate sets the layout, then initViews binds an empty
 * NewsListAdapter, shows the progress indicator and starts NewsPageTask with request id 291 and
 * page argument 0. NewsCenterCallback handles id 291 and fills the adapter.
 */
package com.melrolio.kingdom.activity.building.news;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.task.NewsPageTask;
import com.melrolio.kingdom.views.ActivityTemplate;

public class NewsCenterActivity extends ActivityTemplate {
    ListView listView = null;
    NewsListAdapter adapter = null;

    @Override
    public void onConfirm() {

    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.newscenter_list);
        setTitleText(R.string.news_title);
        getConfirmButton().setVisibility(View.INVISIBLE);

        adapter = new NewsListAdapter(this);
        listView.setAdapter(adapter);

        getProgressIndicator().show();     //设置进度条为正在读取状态
        new NewsPageTask(callback, 291).execute(new Integer[] { 0 });
    }

    @Override
    public void onCreate(Bundle saved) {
        super.setupLayoutFlag(saved, R.layout.news_center, false);

        initViews();
    }

    /**
     * Field initializers run when the activity is constructed, before onCreate, so callback
     * already exists when initViews hands it to the task.
     */
    public RequestCallback callback = new NewsCenterCallback(this, this, this);     //这个类中的执行上下文是这个Activity
}

/*
 * Shows a paged message list in which the user pulls from the end to load more. loadFirstPage
 * requests page 1 when the screen opens. Each pull calls loadNextPage, which works out the next
 * page number from how many messages the adapter already holds. MessageCallback appends each page
 * to the adapter and uses the page's size to decide whether pulling stays enabled. isFirstPage
 * chooses between the full-screen loading indicator and the list's own refresh spinner.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.adapter.MessageAdapter;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.reflect.Type;
import java.util.List;

public class MyMessageActivity extends BaseHeadActivity {
    MessageAdapter messageAdapter;
    PullToRefreshListView listView;
    /**
     * The number of items requested per page; it is also the size a page must reach for another
     * pull to be allowed.
     */
    private int pageSize = 20;
    private boolean isFirstPage = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_my_message);
        initViews();
        setBackListener(new MyMessageBackClickListener(this));
        setHeadTitle(getString(R.string.title_activity_my_message));
        messageAdapter = new MessageAdapter(context);
        listView.setAdapter(messageAdapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadNextPage();
            }
        });
        listView.setOnItemClickListener(new MyMessageItemClickListener(this));
        loadFirstPage();
    }

    private void initViews() {
        listView = (PullToRefreshListView) findViewById(R.id.list);
    }

    private void loadFirstPage() {
        // Set before the request, so that onStart and onFinish of this request pick the
        // full-screen indicator.
        isFirstPage = true;
        addRequest(ApiRequests.fetchMessages(context, 1,
                pageSize, new MessageCallback(context)));
    }

    final void loadNextPage() {
        isFirstPage = false;
        int totalCount = messageAdapter.getCount();
        // The next page is the number of items held divided by pageSize, plus 1. For example, 40
        // messages with a pageSize of 20 give 40/20+1 = 3. A short page turns pulling off, so a
        // partial count is not followed by another pull.
        int nextPage = totalCount / pageSize + 1;
        addRequest(ApiRequests.fetchMessages(context, nextPage,
                pageSize, new MessageCallback(context)));
    }


    class MessageCallback extends JsonResponseHandler {

        public MessageCallback(Context context) {
            super(context);
        }

        @Override
        public void handleString(String content) {
            super.handleString(content);
            Type type = new MyMessageTypeToken(this).getType();
            // Parsed into a raw List through the type from MyMessageTypeToken, then appended to
            // the adapter's messages as parsed.
            List messages = new com.google.gson.Gson().fromJson(content, type);
            // A full page of exactly pageSize items keeps pulling from the end enabled, since more
            // may follow. A shorter page, including an empty one, disables pulling. For example,
            // 20 items keep PULL_FROM_END and 7 items set DISABLED.
            if (messages.size() == pageSize) {
                listView.onRefreshComplete();
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            } else if (messages.size() < pageSize) {
                listView.onRefreshComplete();
                listView.setMode(PullToRefreshBase.Mode.DISABLED);
            }
            messageAdapter.messages.addAll(messages);
            messageAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // Removes whichever indicator onStart showed. Both read isFirstPage, so it must not
            // change between the start and the finish of one request.
            if (isFirstPage) {
                hideLoading();
            } else {
                listView.onRefreshComplete();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            if (isFirstPage) {
                showLoading();
            } else {
                listView.setRefreshing(true);
            }
        }
    }
}

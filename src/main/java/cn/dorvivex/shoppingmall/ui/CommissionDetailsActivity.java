/*
 * Lists commission statistics for the current user. onCreate sets up the header and attaches a
 * BeanYueAdapter to the list view. Every onResume requests the statistics for the uid stored in
 * preferences. LoadCallback turns the response string into a list with Gson, using the type built
 * by CommissionListType, logs it and passes it to the adapter.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.dorvivex.shoppingmall.MyApplication;
import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.adapter.BeanYueAdapter;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.unit.Logger;

import java.util.List;

public class CommissionDetailsActivity extends BaseHeadActivity {

    private ListView listView;
    private BeanYueAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commission_details);

        initViews();
    }

    private void initViews() {
        setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The header reuses the order screen's title string resource.
        setHeadTitle(getString(R.string.title_activity_order));

        listView = (ListView) findViewById(R.id.lv_commission_details);
        // context already holds this activity, because BaseActivity.onCreate runs first through
        // the super chain.
        adapter = new BeanYueAdapter(context);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetched in onResume, so every return to the screen reloads. The request is passed to
        // addRequest, so onDestroy cancels it.
        addRequest(ApiRequests.fetchStatisticsList(context, MyApplication.getPreferences().getString("uid", ""), new LoadCallback(context)));
    }

    class LoadCallback extends JsonResponseHandler {

        public LoadCallback(Context context) {
            super(context);
            withMessage("正在加载中,请稍后...");
        }

        @Override
        public void handleString(String s) {
            super.handleString(s);
            com.google.gson.Gson gson = new com.google.gson.Gson();
            // Gson needs the full generic type from CommissionListType. A raw List type would give
            // it no element class to map each entry to.
            List list = gson.fromJson(s, new CommissionListType(this).getType());
            Logger.log(list.toString());

            // The list is handed to the adapter on each load rather than appended here.
            adapter.setData(list);
        }
    }
}

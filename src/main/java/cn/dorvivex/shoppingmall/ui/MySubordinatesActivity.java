/*
 * Lists the current account's members. Each resume requests page 1 of the agent user list, and
 * SubordinatesCallback puts the parsed result into the adapter. initViews sets up the header, the
 * back handling and the list's adapter before any response can arrive.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.adapter.SubordinatesAdapter;
import cn.dorvivex.shoppingmall.mnbean.SubordinatesBean;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;

import java.util.List;

public class MySubordinatesActivity extends BaseHeadActivity{
    private ListView listView;
    private SubordinatesAdapter adapter;
    private List<SubordinatesBean> subordinates;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_subordinates);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only page 1 is requested, and it is requested again on every resume, so the list is
        // reloaded each time the screen returns.
        ApiRequests.fetchAgentUserList(context,1,new SubordinatesCallback(context));
    }
    class SubordinatesCallback extends JsonResponseHandler{

        public SubordinatesCallback(Context context) {
            super(context);
            withMessage("Loading");
        }

        @Override
        public void handleString(String content) {
            super.handleString(content);
            Log.e("我的下级",content);
            // The parsed list replaces the adapter's list rather than being appended to it, so
            // repeated loads do not duplicate rows.
            subordinates= new com.google.gson.Gson().fromJson(content,new SubordinatesListTypeToken(this).getType());
            adapter.subordinates=subordinates;
            adapter.notifyDataSetChanged();
        }
    }
    private void initViews() {
        setBackListener(new SubordinatesBackClickListener(this));
        setHeadTitle("我的会员");
        listView= (ListView) findViewById(R.id.lv_my_subordinates);
        adapter = new SubordinatesAdapter(this);
        listView.setAdapter(adapter);
    }
}

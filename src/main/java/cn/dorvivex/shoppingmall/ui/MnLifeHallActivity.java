/*
 * Topic page for the "topic_id" extra. The response is parsed with fastjson into LifeHallBean.
 * showLifeHall then sets the title and banner image and creates the goods list with its adapter,
 * after which the callback appends the topic's goods and refreshes the list. goodsList and
 * listAdapter exist only after showLifeHall has run, so it must come before addAll.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.adapter.BeautyCartAdapter;
import cn.dorvivex.shoppingmall.mnbean.GoodsListBean;
import cn.dorvivex.shoppingmall.mnbean.LifeHallBean;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.unit.ImageLoader;
import cn.dorvivex.shoppingmall.view.ListViewForScrollView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

import org.json.JSONObject;

public class MnLifeHallActivity extends BaseHeadActivity {

    private ImageView topicImage;
    private ListViewForScrollView listView;
    private String topicId;
    private LifeHallBean lifeHall;
    ArrayList<GoodsListBean> goodsList;
    private BeautyCartAdapter listAdapter;
    Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_hall);

        topicId = getIntent().getStringExtra("topic_id");
        loadLifeHall(topicId);
    }

    private void loadLifeHall(String topicId) {
        ApiRequests.fetchTopic(this, topicId, new LoadLifeHallCallback(this));
    }

    class LoadLifeHallCallback extends JsonResponseHandler {
        public LoadLifeHallCallback(Context context) {
            super(context);
            enableProgressDialog();
        }

        @Override
        public void handleObject(JSONObject response) {
            super.handleObject(response);
            // An empty Feature array means the parser runs with no extra features enabled.
            lifeHall = JSON.parseObject(response.toString(), new LifeHallBeanType(this), new com.alibaba.fastjson.parser.Feature[0]);
            showLifeHall(lifeHall.getTitle(), lifeHall.getTopic_img());
            // Runs after showLifeHall has created goodsList and bound it to the adapter.
            goodsList.addAll(lifeHall.getList());
            listAdapter.notifyDataSetChanged();
        }
    }

    private void showLifeHall(String title, String topic_img) {

        setHeadTitle(title);
        topicImage = (ImageView) findViewById(R.id.iv_life_hall);
        ImageLoader.display(topic_img, topicImage);
        setBackListener(new LifeHallBackClickListener(this));

        // A new list and adapter are created on each call, so every load starts from an empty
        // list.
        goodsList = new ArrayList<>();
        listAdapter = new BeautyCartAdapter(this, goodsList);
        listView = (ListViewForScrollView) findViewById(R.id.lv_live_hall);
        // With focus off, taps on a row reach the item click listener.
        listView.setItemsCanFocus(false);
        listView.setAdapter(listAdapter);

        listView.setOnItemClickListener(new LifeHallItemClickListener(this));
    }
}

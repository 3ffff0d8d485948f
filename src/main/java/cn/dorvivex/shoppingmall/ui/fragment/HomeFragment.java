/*
 * Builds the home screen: an auto-scrolling banner pager, a list of topics and four promise
 * images. onCreateView records the screen size first, because bindViews sizes the banner from the
 * width. The banner and topic adapters are handed bannerList and topics, and HomeResponseHandler
 * later refills those same lists from the home request and tells the adapters to update. Banner
 * auto-scroll runs only between onResume and onPause. Tapping a topic opens MnLifeHallActivity
 * with that topic's id.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.adapter.ImagePagerAdapter;
import cn.dorvivex.shoppingmall.adapter.TopicAdapter;
import cn.dorvivex.shoppingmall.mnbean.HomeDataBean;
import cn.dorvivex.shoppingmall.mnbean.HomeDataIndex_adBean;
import cn.dorvivex.shoppingmall.mnbean.HomeDataTopicBean;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.ui.MnLifeHallActivity;
import cn.dorvivex.shoppingmall.unit.AutoScrollViewPager;
import cn.dorvivex.shoppingmall.view.ListViewForScrollView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

import org.json.JSONObject;

public class HomeFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Static, so they hold the size measured by the latest onCreateView and can be read from
     * elsewhere without an instance.
     */
    public static int screenWidth;
    public static int screenHeight;
	/**
	 * Kept as a field; it is rebuilt on every onCreateView.
	 */
	private View rootView;
	private AutoScrollViewPager bannerPager;
    private ImagePagerAdapter bannerAdapter;//自定义banner的适配器
    private LinearLayout dotContainer;

    private Intent intent;
    private ArrayList<HomeDataIndex_adBean> bannerList=new ArrayList<HomeDataIndex_adBean>();
    private ArrayList<HomeDataTopicBean> topics=new ArrayList<HomeDataTopicBean>();

    private TopicAdapter topicAdapter;
    private ListViewForScrollView topicListView;
    private ImageView promise_Express;
    private ImageView promise_price;
    private ImageView promise_quality;
    private ImageView promise_size;

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater,container,savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_main_home,container,false);
        // Must run before bindViews, which reads screenWidth to set the banner height.
        screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        bindViews(rootView); //绑定控件和参数
        // The request is sent after the adapters exist, because its handler refreshes them.
        loadHomeData();
		return rootView;
	}



    private void bindViews(View rootView){
        /**
         * 广告轮播
         */
        bannerPager = (AutoScrollViewPager) rootView.findViewById(R.id.home_banner_viewpager);
        // Keeps a 750:360 width-to-height ratio, multiplying before dividing so integer division
        // loses less, e.g. width 1080 gives 388800/750 = 518 pixels.
        int indexHeight=screenWidth*360/750;
        ViewGroup.LayoutParams vpLayoutParams=bannerPager.getLayoutParams();
        vpLayoutParams.height=indexHeight;
        vpLayoutParams.width=ViewGroup.LayoutParams.MATCH_PARENT;
        bannerPager.setLayoutParams(vpLayoutParams);
        dotContainer = (LinearLayout) rootView.findViewById(R.id.home_dot_ll);
        // The adapter gets the same bannerList object the handler later refills, along with the
        // dot container and banner height.
        bannerAdapter = new ImagePagerAdapter(getActivity(),bannerList,dotContainer,indexHeight);
        bannerPager.setAdapter(bannerAdapter);
        // The adapter also receives page-change events from the pager.
        bannerPager.setOnPageChangeListener(bannerAdapter);
        /**
         *话题列表
         */
        topicListView=(ListViewForScrollView)rootView.findViewById(R.id.lv_home);
        topicAdapter=new TopicAdapter(getActivity(),topics);
        topicListView.setAdapter(topicAdapter);
        topicListView.setOnItemClickListener(this);
        // Keeps row children from taking focus, so taps reach onItemClick for the whole row.
        topicListView.setItemsCanFocus(false);
        /**
         *四个承诺图片
         */
        promise_Express = (ImageView) rootView.findViewById(R.id.promise_express);
        promise_Express.setOnClickListener(new HomePromiseExpressListener(this));
        promise_price = (ImageView) rootView.findViewById(R.id.promise_price);
        promise_price.setOnClickListener(new HomePromisePriceListener(this));
        promise_quality = (ImageView) rootView.findViewById(R.id.promise_quality_goods);
        promise_quality.setOnClickListener(new HomePromiseQualityListener(this));
        promise_size= (ImageView) rootView.findViewById(R.id.promise_size);
        promise_size.setOnClickListener(new HomePromiseSizeListener(this));
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        intent=new Intent();
        // The position indexes topics directly, since the topic list gets no header rows here.
        intent.putExtra("topic_id", topics.get(position).getTopic_id());
        intent.setClass(getActivity(), MnLifeHallActivity.class);
        startActivity(intent);
    }

    private void loadHomeData() {
        // This request is not tracked or cancelled when the view goes away.
        ApiRequests.fetchHome(getActivity(), new HomeResponseHandler(getActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-scroll runs only while the fragment is resumed and is stopped again in onPause.
        bannerPager.startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        bannerPager.stopAutoScroll();
    }

    class HomeResponseHandler extends JsonResponseHandler {
        public HomeResponseHandler(Context context) {
            super(context);
            enableProgressDialog();
        }

        @Override
        public void handleObject(JSONObject object) {
            super.handleObject(object);
            // fastjson parses the whole home payload into a HomeDataBean, using the type reference
            // for the generic bean type.
            HomeDataBean homeDataBean = JSON.parseObject(object.toString(), new HomeDataTypeReference(this));
            // Results replace bannerList and topics, which outlive a rebuilt view, then each adapter
            // is refreshed.
            bannerList.clear();
            bannerList.addAll(homeDataBean.getIndex_ad());
            bannerAdapter.updateLoop(true);
            topics.clear();
            topics.addAll(homeDataBean.getTopic());
            topicAdapter.notifyDataSetChanged();
        }

    }

}

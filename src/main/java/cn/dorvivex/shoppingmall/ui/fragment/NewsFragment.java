/*
 * Lists the goods of one category. The category is picked by the fragment's position among the
 * menus stored under "ming_pin_menu" in the app preferences. The category id is worked out once in
 * onCreateView. Every resume asks the server again, and its answer replaces the goods on screen.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.dorvivex.shoppingmall.MyApplication;
import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.adapter.BeautyCartAdapter;
import cn.dorvivex.shoppingmall.mnbean.GoodsBean;
import cn.dorvivex.shoppingmall.mnbean.GoodsListBean;
import cn.dorvivex.shoppingmall.mnbean.MingPinMenuBean;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseHeadFragment {

    private static final String ARG_POSITION = "position";
    private int position;

    Intent intent;
    private ListView listView;
    private BeautyCartAdapter adapter;
    ArrayList<GoodsListBean> goodsList;

    private String catId;
    private View rootView;

    /**
     * The position goes into the arguments bundle, which Android keeps when it recreates the
     * fragment, and onCreate reads it back.
     */
    public static  NewsFragment newInstance(int position) {
      NewsFragment f = new  NewsFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt(ARG_POSITION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ming_pin_list, null);
        listView = (ListView) rootView.findViewById(R.id.list);
        goodsList = new ArrayList<GoodsListBean>();
        // The adapter is given goodsList itself, which NewsCallback later clears and refills
        // rather than replacing.
        adapter = new BeautyCartAdapter(getActivity(),goodsList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new NewsItemClickListener(this));

        String s = MyApplication.getPreferences().getString("ming_pin_menu", "");
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // Example: position 2 picks the third menu's cat_id. Missing or empty stored JSON, a
        // position past the end of the list, or an element of another type all land in the catch,
        // which leaves catId empty.
        List menus = gson.fromJson(s, new MenuListType(this).getType());
        try {
            catId = ((MingPinMenuBean) menus.get(position)).cat_id;
        } catch (Exception e) {
            catId = "";
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadGoods();
    }

    public void loadGoods() {
        // catId is sent as it stands, even when empty, and NewsCallback shows a loading message
        // while the request runs.
        ApiRequests.fetchFamousList(getActivity(), catId, new NewsCallback(getActivity()));
    }

    class NewsCallback extends JsonResponseHandler {

        public NewsCallback(Context context) {
            super(context);
            withMessage("正在加载列表,请稍候...");
        }

        @Override
        public void handleString(String data) {
            super.handleString(data);
            // fastjson parses the reply into a GoodsBean, and NewsGoodsTypeReference gives it the
            // full generic type.
            GoodsBean beanList = JSON.parseObject(data.toString(), new NewsGoodsTypeReference(this));
            // Each load replaces the list, so a resume shows the goods once.
            goodsList.clear();
            goodsList.addAll(beanList.getList());
            adapter.notifyDataSetChanged();
        }
    }
}

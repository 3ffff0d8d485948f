/*
 * Lists the promotion goods of one category page by page in a pull-to-refresh list, using the same
 * layout as the plain goods list. The category id comes from the fragment arguments and is read
 * once, when the view is first built. Each PromotResponseHandler parses the JSON string into
 * goods, appends them to the adapter, and enables pulling from the end only after a full page. The
 * refresh indicator shows for every request. The built view is cached and reused when the view is
 * re-created.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.adapter.PromotGoodsAdapter;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class GoodsPromotListFragment extends BaseFragment {
    PullToRefreshListView listView;
    private View contentView;
    private PromotGoodsAdapter adapter;
    private int categoryId;
    /**
     * Goods asked for per request; it also decides whether a response counts as a full page and
     * which page comes next.
     */
    private int pageSize=20;

    public static GoodsPromotListFragment newInstance(int categoryId) {
        GoodsPromotListFragment f = new GoodsPromotListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id",categoryId);
        f.setArguments(bundle);
        return f;
    }

    private void loadFirstPage() {
        addRequest(ApiRequests.fetchPromotionGoods(
                getActivity(), categoryId, 1, pageSize,
                new PromotResponseHandler(getActivity())));
    }

    final void loadNextPage(){
        // Page after the goods already loaded, e.g. 40 goods with pageSize 20 requests page 3.
        int page = adapter.goods.size()/pageSize+1;
        addRequest(ApiRequests.fetchPromotionGoods(getActivity(), categoryId, page, pageSize,
                new PromotResponseHandler(getActivity())));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view is detached from its old parent and reused, keeping the loaded goods and
        // skipping another first-page request.
        if(contentView!=null){
            ViewGroup parent=(ViewGroup)contentView.getParent();
            if(parent!=null){
                parent.removeView(contentView);
            }
            return contentView;
        }
        // Shares the goods list layout, so the list is found under the goodsList id.
        contentView=inflater.inflate(R.layout.fragment_goods_list,container,false);
        listView =(PullToRefreshListView)contentView.findViewById(R.id.goodsList);
        adapter=new PromotGoodsAdapter(this.getActivity());
        listView.setAdapter(adapter);
        // Pulling stays off until a full page arrives.
        listView.setMode(Mode.DISABLED);
        listView.setOnRefreshListener(new GoodsPromotRefreshListener(this));
        // Read before loadFirstPage, which sends it in the request.
        categoryId=getArguments().getInt("id");
        loadFirstPage();
        return contentView;
    }


    class PromotResponseHandler extends JsonResponseHandler{

        public PromotResponseHandler(Context context) {
            super(context);
        }


        @Override
        public void handleString(String content) {
            super.handleString(content);
            List temp= new Gson().fromJson(content, new GoodsPromotTypeToken(this).getType());
            // Exactly 20 goods means more may follow, so pulling from the end is enabled; fewer,
            // including none, turns it off, and more than 20 leaves the mode unchanged.
            if(temp.size()==pageSize){
                listView.onRefreshComplete();
                listView.setMode(Mode.PULL_FROM_END);
            }else if(temp.size()<pageSize){
                listView.onRefreshComplete();
                listView.setMode(Mode.DISABLED);
            }
            // Appended, so each new page adds below the goods already shown.
            adapter.goods.addAll(temp);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // Runs after success or failure, so the indicator always stops.
            listView.onRefreshComplete();
        }

        @Override
        public void onStart() {
            super.onStart();
            // Every request, the first one included, shows the list's refresh indicator.
            listView.setRefreshing(true);
        }
    }
}

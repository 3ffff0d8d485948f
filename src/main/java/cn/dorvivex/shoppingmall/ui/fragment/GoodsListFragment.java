/*
 * Lists the goods of one category in a given sort order, page by page, in a pull-to-refresh list.
 * The category id and sort flag travel in the fragment arguments and are read once, when the view
 * is first built. Each ListResponseHandler receives a JSON array, appends the parsed goods to the
 * adapter, and enables pulling from the end only after a full page. The list's refresh indicator
 * shows for every request, the first one included. The built view is cached and reused when the
 * view is re-created.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.adapter.GoodsListAdapter;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.unit.Logger;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import org.json.JSONArray;

public class GoodsListFragment extends BaseFragment {
    PullToRefreshListView listView;
    private View contentView;
    private GoodsListAdapter adapter;
    private int categoryId;
    private int sortOrder;
    /**
     * Number of goods asked for per request; it also decides whether a response counts as a full
     * page and what page number comes next.
     */
    private int pageSize=20;

    public static GoodsListFragment newInstance(int categoryId,int sortFlag) {
        GoodsListFragment f = new GoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id",categoryId);
        bundle.putInt("order",sortFlag);
        f.setArguments(bundle);
        return f;
    }

    private void loadFirstPage() {
        Logger.log("catId:"+categoryId);
        Logger.log("limit:"+pageSize);
        addRequest(ApiRequests.fetchGoodsList(
                getActivity(), categoryId, sortOrder, 1, pageSize,
                new ListResponseHandler(getActivity())));
    }

    final void loadNextPage(){
        // Page after the goods already loaded (goods, not the rows of two), e.g. 20 goods with pageSize 20
        // requests page 2.
        int page = adapter.goods.size()/pageSize+1;
        addRequest(ApiRequests.fetchGoodsList(getActivity(), categoryId, sortOrder, page, pageSize,
                new ListResponseHandler(getActivity())));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view is detached from its old parent and reused, keeping the goods already
        // loaded and skipping a second first-page request.
        if(contentView!=null){
            ViewGroup parent=(ViewGroup)contentView.getParent();
            if(parent!=null){
                parent.removeView(contentView);
            }
            return contentView;
        }
        contentView=inflater.inflate(R.layout.fragment_goods_list,container,false);
        listView =(PullToRefreshListView)contentView.findViewById(R.id.goodsList);
        adapter=new GoodsListAdapter(this.getActivity());
        listView.setAdapter(adapter);
        // Pulling stays off until the first full page arrives.
        listView.setMode(Mode.DISABLED);
        listView.setOnRefreshListener(new GoodsListRefreshListener(this));
        // Read before loadFirstPage, which sends categoryId and sortOrder in its request.
        categoryId=getArguments().getInt("id");
        sortOrder=getArguments().getInt("order");
        loadFirstPage();
        return contentView;
    }


    class ListResponseHandler extends JsonResponseHandler{

        public ListResponseHandler(Context context) {
            super(context);
        }


        @Override
        public void handleArray(JSONArray array) {
            super.handleArray(array);
            // The array is turned back into a string so Gson can parse it into the goods list.
            List temp= new Gson().fromJson(array.toString(), new GoodsListTypeToken(this).getType());
            // Exactly 20 goods means more may follow, so pulling from the end is enabled; fewer,
            // including none, turns pulling off, and more than 20 leaves the mode as it was.
            if(temp.size()==pageSize){
                listView.onRefreshComplete();
                listView.setMode(Mode.PULL_FROM_END);
            }else if(temp.size()<pageSize){
                listView.onRefreshComplete();
                listView.setMode(Mode.DISABLED);
            }
            // Goods are appended, so each page adds below the ones already shown.
            adapter.goods.addAll(temp);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // Runs whether the request succeeds or fails, so the indicator never stays on.
            listView.onRefreshComplete();
        }

        @Override
        public void onStart() {
            super.onStart();
            // Shows the list's refresh indicator for every request, the first page included.
            listView.setRefreshing(true);
        }
    }
}

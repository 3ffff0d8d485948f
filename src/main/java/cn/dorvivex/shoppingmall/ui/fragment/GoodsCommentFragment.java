/*
 * Shows one goods item's comments page by page, inside the BaseHeadFragment frame with its head
 * bar hidden. The first page comes in behind the loading overlay, and later pages are fetched by
 * loadNextPage using the pull-to-refresh indicator. The firstPageLoading flag is shared between
 * the two load methods and CommentResponseHandler, which reads it to choose the indicator. Each
 * response is appended to the adapter, and its size decides whether pulling from the end stays
 * enabled. The built view is cached and reused when the view is re-created.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.adapter.CommentAdapter;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class GoodsCommentFragment extends BaseHeadFragment {

    private PullToRefreshListView listView;
    private View contentView;
    private CommentAdapter adapter;
    private int goodsId;
    private int pageSize=20;
    /**
     * True only while the request in flight is the first page; the handler's onStart and onFinish
     * read it to choose between the loading overlay and the list's refresh indicator.
     */
    private boolean firstPageLoading=false;

    public static GoodsCommentFragment newInstance(int goodsId) {
        GoodsCommentFragment f = new GoodsCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", goodsId);
        f.setArguments(bundle);
        return f;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The frame is inflated and bound on every call, even when the cached view is returned
        // below.
        super.onCreateView(inflater,container,savedInstanceState);
        // A cached view from an earlier call is detached from its old parent and returned, so the
        // loaded comments stay without another request.
        if(contentView!=null){
            ViewGroup parent=(ViewGroup)contentView.getParent();
            if(parent!=null){
                parent.removeView(contentView);
            }
            return contentView;
        }
        goodsId=getArguments().getInt("id");
        contentView=inflater.inflate(R.layout.fragment_goods_comment,container,false);
        // From here on contentView is the whole frame returned by addContentView, not the comment
        // layout, so bindViews searches the frame for the list.
        contentView=addContentView(contentView);
        bindViews(contentView);
        adapter=new CommentAdapter(getActivity());
        listView.setAdapter(adapter);
        hideHeadArea();
        loadFirstPage();
        listView.getRefreshableView().setSelector(R.color.transparent);
        listView.getRefreshableView().setDividerHeight(0);
        listView.setOnRefreshListener(new GoodsCommentRefreshListener(this));
        // Pulling stays off until a full page arrives.
        listView.setMode(Mode.DISABLED);
        return contentView;
    }


    private void loadFirstPage() {
        firstPageLoading=true;
        addRequest(ApiRequests.fetchGoodsComments(
                getActivity(), goodsId, 1, pageSize,
                new CommentResponseHandler(getActivity())));
    }

    final void loadNextPage(){
        // Cleared before the request starts so onStart shows the list's refresh indicator instead
        // of the overlay.
        firstPageLoading=false;
        // The page number comes from the comments already held, e.g. 40 comments with pageSize 20
        // gives page 3; this matches the server's pages only while every earlier page came back
        // full.
        int page = adapter.getCount()/pageSize+1;
        addRequest(ApiRequests.fetchGoodsComments(getActivity(),goodsId,page,pageSize,
                new CommentResponseHandler(getActivity())));
    }

    private void bindViews(View view){
        listView=(PullToRefreshListView)view.findViewById(R.id.list);
    }

    class CommentResponseHandler extends JsonResponseHandler{

        public CommentResponseHandler(Context context) {
            super(context);
        }


        @Override
        public void handleString(String content) {
            super.handleString(content);
            List temp= new Gson().fromJson(content, new GoodsCommentTypeToken(this).getType());
            // A full page of 20 means more may follow, so pulling from the end is enabled; a
            // shorter page, including an empty one, turns pulling off. A list longer than pageSize
            // leaves the mode as it was.
            if(temp.size()==pageSize){
                listView.onRefreshComplete();
                listView.setMode(Mode.PULL_FROM_END);
            }else if(temp.size()<pageSize){
                listView.onRefreshComplete();
                listView.setMode(Mode.DISABLED);
            }
            // New comments are appended to the adapter's list, never replacing it.
            adapter.comments.addAll(temp);
            adapter.notifyDataSetChanged();
        }


        @Override
        public void onFinish() {
            super.onFinish();
            // Ends whichever indicator onStart showed for this request.
            if(firstPageLoading){
                hideLoading();
            }else{
                listView.onRefreshComplete();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            if(firstPageLoading){
                showLoading();
            }else{
                listView.setRefreshing(true);
            }
        }
    }
}

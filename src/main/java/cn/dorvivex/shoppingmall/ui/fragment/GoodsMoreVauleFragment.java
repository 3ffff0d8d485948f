/*
 * Shows a goods item's parameter list as key/value rows. newInstance serialises the whole detail
 * bean to JSON in the arguments, and onCreateView parses it back and adds one row per canshu
 * entry, in list order.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.bean.GoodsDetailBean;

import com.google.gson.Gson;

public class GoodsMoreVauleFragment extends Fragment {
    private View rootView;
    private LinearLayout container;

    public static GoodsMoreVauleFragment newInstance(GoodsDetailBean goodsDetailBean) {
        GoodsMoreVauleFragment f = new GoodsMoreVauleFragment();
        Bundle bundle = new Bundle();
        // The bean travels as a JSON string so it fits in the argument Bundle and is kept when the
        // fragment is re-created.
        bundle.putString("data", new Gson().toJson(goodsDetailBean));
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_goods_more_vaule, container,false);
        this.container=(LinearLayout)rootView.findViewById(R.id.content);
        GoodsDetailBean goodsDetailBean=new Gson().fromJson(getArguments().getString("data"), GoodsDetailBean.class);
        // When canshu is null no rows are added and the container stays empty.
        if(goodsDetailBean.goods.canshu!=null){
            for(int i=0;i<goodsDetailBean.goods.canshu.size();i++){
                this.container.addView(createItemView(goodsDetailBean.goods.canshu.get(i).canshu_name,
                        goodsDetailBean.goods.canshu.get(i).canshu));
            }
        }
        return rootView;
    }


    private View createItemView(String key,String value){
        // It is inflated with no parent, so the item root's layout attributes are ignored and the
        // container's default layout parameters apply when it is added.
        View item=View.inflate(getActivity(), R.layout.item_goods_more,null);
        TextView mKeyView=(TextView)item.findViewById(R.id.key);
        TextView mValueView=(TextView)item.findViewById(R.id.value);
        mKeyView.setText(key);
        mValueView.setText(value);
        return item;
    }
}

package cn.dorvivex.shoppingmall.ui.fragment;

import cn.dorvivex.shoppingmall.mnbean.GoodsBean;

// Referenced classes of package cn.dorvivex.shoppingmall.ui.fragment:
//            MainFamousSaleFragment

class MainFamousSaleCallback extends com.alibaba.fastjson.TypeReference<GoodsBean> {

    /**
     * Typed for a single GoodsBean, not a list; it keeps the sale list callback.
     */
    final MainFamousSaleFragment.SaleListCallback handler;

    MainFamousSaleCallback(MainFamousSaleFragment.SaleListCallback salelistcallback) {
        handler = salelistcallback;
    }

}

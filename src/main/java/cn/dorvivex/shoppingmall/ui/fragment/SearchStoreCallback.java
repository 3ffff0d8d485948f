package cn.dorvivex.shoppingmall.ui.fragment;

import cn.dorvivex.shoppingmall.bean.StoreBean;

import java.util.List;

// Referenced classes of package cn.dorvivex.shoppingmall.ui.fragment:
//            SearchStoreFragment

class SearchStoreCallback extends com.b.b.c.a_2<List<StoreBean>> {
    /**
     * Typed for a list of StoreBean; it keeps the store search handler given at construction.
     */
    final SearchStoreFragment.SearchStoreHandler handler;

    SearchStoreCallback(SearchStoreFragment.SearchStoreHandler searchstorehandler) {
        handler = searchstorehandler;
    }
}

package cn.dorvivex.shoppingmall.ui.fragment;

import cn.dorvivex.shoppingmall.bean.SearchGoodsBean;

import java.util.List;

// Referenced classes of package cn.dorvivex.shoppingmall.ui.fragment:
//            SearchGoodsFragment

class SearchGoodsCallback extends com.b.b.c.a_2<List<SearchGoodsBean>> {
    /**
     * Typed for a list of SearchGoodsBean; it keeps the search handler given at construction.
     */
    final SearchGoodsFragment.SearchGoodsHandler handler;

    SearchGoodsCallback(SearchGoodsFragment.SearchGoodsHandler searchgoodshandler) {
        handler = searchgoodshandler;
    }
}

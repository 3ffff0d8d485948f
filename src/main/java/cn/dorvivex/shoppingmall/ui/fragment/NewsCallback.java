package cn.dorvivex.shoppingmall.ui.fragment;

import cn.dorvivex.shoppingmall.mnbean.MingPinmMenuBean;

import java.util.List;

/**
 * Typed for a list of MingPinmMenuBean; it keeps the news fragment.
 */
class NewsCallback extends com.b.b.c.a_2<List<MingPinmMenuBean>>{

    final NewsFragment fragment;

    NewsCallback(NewsFragment newsfragment) {
        fragment = newsfragment;
    }

}

/*
 * Subclassing TypeToken keeps the generic type List<GoodsCommentBean> available at runtime, which
 * Gson needs to parse each element into the right class.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import cn.dorvivex.shoppingmall.bean.GoodsCommentBean;

import java.util.List;

/**
 * Typed for a list of GoodsCommentBean; it keeps the comment response handler.
 */
class GoodsCommentTypeToken extends com.google.gson.reflect.TypeToken<List<GoodsCommentBean>> {

    final GoodsCommentFragment.CommentResponseHandler handler;

    GoodsCommentTypeToken(GoodsCommentFragment.CommentResponseHandler commentresponsehandler) {
        handler = commentresponsehandler;
    }

}

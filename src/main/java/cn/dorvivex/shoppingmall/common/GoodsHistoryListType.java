/*
 * Gson type token for List<GoodsCollectBean>, used by getHistory to parse the saved history.
 */
package cn.dorvivex.shoppingmall.common;

import cn.dorvivex.shoppingmall.bean.GoodsCollectBean;

import java.util.List;

final class GoodsHistoryListType extends com.google.gson.reflect.TypeToken<List<GoodsCollectBean>> {
}

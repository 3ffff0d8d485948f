package cn.dorvivex.shoppingmall.common;

import cn.dorvivex.shoppingmall.bean.ShopCartBean;

import java.util.List;

/**
 * Fixes List<ShopCartBean> as the superclass type argument. loadLocalCart passes its getType() when
 * reading the saved cart.
 */
final class ShopCartListToken extends com.google.gson.reflect.TypeToken<List<ShopCartBean>> {
}

/*
 * Gson TypeToken subclass whose getType() gives List<CouponBean>, used to deserialize a JSON array
 * of coupons.
 */
package cn.dorvivex.shoppingmall.ui;

import cn.dorvivex.shoppingmall.bean.CouponBean;

import java.util.List;

class CouponListType extends com.google.gson.reflect.TypeToken<List<CouponBean>> {

    final CouponActivity.LoadCallback callback;

    CouponListType(CouponActivity.LoadCallback loadCallback) {
        callback = loadCallback;
    }
}

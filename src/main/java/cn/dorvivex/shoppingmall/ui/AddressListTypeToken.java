/*
 * Gson type token for parsing an address list response, carrying the AddressListCallback it was
 * created for.
 */
package cn.dorvivex.shoppingmall.ui;

import cn.dorvivex.shoppingmall.mnbean.AddressBean;

import java.util.List;

// Captures the generic type List<AddressBean> for the response.
class AddressListTypeToken extends com.google.gson.reflect.TypeToken<List<AddressBean>> {
    final AddressListActivity.AddressListCallback callback;
    AddressListTypeToken(AddressListActivity.AddressListCallback callback) {
        this.callback = callback;
    }
}

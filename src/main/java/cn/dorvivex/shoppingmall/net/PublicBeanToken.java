/*
 * A fastjson TypeReference that fixes the parse type to PublicBean, created for each response
 * together with the handler that owns it.
 */
package cn.dorvivex.shoppingmall.net;

import cn.dorvivex.shoppingmall.mnbean.PublicBean;

import com.alibaba.fastjson.TypeReference;

class PublicBeanToken extends TypeReference<PublicBean> {
    final JsonResponseHandler handler;

    PublicBeanToken(JsonResponseHandler handler) {
        this.handler = handler;
    }
}

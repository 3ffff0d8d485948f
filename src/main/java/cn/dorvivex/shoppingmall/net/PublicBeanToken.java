package cn.dorvivex.shoppingmall.net;

import cn.dorvivex.shoppingmall.mnbean.PublicBean;

import com.a.a.m;

class PublicBeanToken extends m<PublicBean> {
    final JsonResponseHandler handler;

    PublicBeanToken(JsonResponseHandler handler) {
        this.handler = handler;
    }
}

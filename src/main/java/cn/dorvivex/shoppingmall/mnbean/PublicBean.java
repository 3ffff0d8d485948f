/*
 * Serializable wrapper around one StatusBean, which stays null until set.
 */
package cn.dorvivex.shoppingmall.mnbean;

import java.io.Serializable;

/**
 * 功能：接口返回的公共部分，status表示请求是否成功
 */
public class PublicBean implements Serializable {
    private StatusBean status;

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }
}

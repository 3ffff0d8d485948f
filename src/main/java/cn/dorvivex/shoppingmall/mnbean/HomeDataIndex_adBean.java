/*
 * Serializable holder of two Strings with plain getters and setters; both stay null until set.
 */
package cn.dorvivex.shoppingmall.mnbean;

import java.io.Serializable;

/**
 * 功能：首页广告，photo为图片地址，url为商品id
 */
public class HomeDataIndex_adBean implements Serializable {
    private String photo;
    private String url;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

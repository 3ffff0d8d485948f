/*
 * Serializable link in the image chain that holds a single url bean, with a getter, setter and
 * toString that embeds the url's text.
 */
package cn.dorvivex.shoppingmall.bean;

import java.io.Serializable;

public class MnBeautyItemListImageUrlSetSingleBean implements Serializable {
    private MnBeautyItemListImageUrlSetSingleUrlBean url;

    public MnBeautyItemListImageUrlSetSingleUrlBean getUrl() {
        return url;
    }

    public void setUrl(MnBeautyItemListImageUrlSetSingleUrlBean url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "MnBeautyItemListImageUrlSetSingleBean{" +
                "url=" + url +
                '}';
    }
}

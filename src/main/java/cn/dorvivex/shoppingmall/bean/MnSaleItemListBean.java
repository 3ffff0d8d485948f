/*
 * Serializable sale item whose only field is its image URL set, exposed through a getter and
 * setter.
 */
package cn.dorvivex.shoppingmall.bean;

import java.io.Serializable;

public class MnSaleItemListBean implements Serializable {
    private MnSaleItemListImageUrlSetBean image_url_set;

    public MnSaleItemListImageUrlSetBean getImage_url_set() {
        return image_url_set;
    }

    public void setImage_url_set(MnSaleItemListImageUrlSetBean image_url_set) {
        this.image_url_set = image_url_set;
    }

    @Override
    public String toString() {
        return "MnSaleItemListBean{" +
                "image_url_set=" + image_url_set +
                '}';
    }
}

/*
 * Serializable item with a name, a jumei_price kept as a string rather than a number, and a nested
 * image URL set. It is reached through MnBeautyBean's item_list.
 */
package cn.dorvivex.shoppingmall.bean;

import java.io.Serializable;

public class MnBeautyItemListBean implements Serializable {
    private String name;
    private MnBeautyItemListImageUrlSetBean image_url_set;
    private String jumei_price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public MnBeautyItemListImageUrlSetBean getImage_url_set() {
        return image_url_set;
    }

    public void setImage_url_set(MnBeautyItemListImageUrlSetBean image_url_set) {
        this.image_url_set = image_url_set;
    }

    public String getJumei_price() {
        return jumei_price;
    }

    public void setJumei_price(String jumei_price) {
        this.jumei_price = jumei_price;
    }

    /**
     * Nests image_url_set's own toString, so printing one item prints the whole chain of nested
     * image beans.
     */
    @Override
    public String toString() {
        return "MnBeautyItemListBean{" +
                "name='" + name + '\'' +
                ", image_url_set=" + image_url_set +
                ", jumei_price='" + jumei_price + '\'' +
                '}';
    }
}

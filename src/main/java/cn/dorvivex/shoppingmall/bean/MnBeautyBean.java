/*
 * Serializable root holding a list of MnBeautyItemListBean entries behind a getter and setter.
 */
package cn.dorvivex.shoppingmall.bean;

import java.io.Serializable;
import java.util.List;

public class MnBeautyBean implements Serializable {
    private List<MnBeautyItemListBean> item_list;

    public List<MnBeautyItemListBean> getItem_list() {
        return item_list;
    }

    public void setItem_list(List<MnBeautyItemListBean> item_list) {
        this.item_list = item_list;
    }

    /**
     * The printed list shows each entry through that entry's own toString.
     */
    @Override
    public String toString() {
        return "MnBeautyBean{" +
                "item_list=" + item_list +
                '}';
    }
}

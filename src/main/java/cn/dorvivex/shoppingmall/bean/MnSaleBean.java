/*
 * Serializable root holding a list of MnSaleItemListBean entries; toString embeds the list's text.
 */
package cn.dorvivex.shoppingmall.bean;

import java.io.Serializable;
import java.util.List;

public class MnSaleBean implements Serializable {
    private List<MnSaleItemListBean> item_list;

    public List<MnSaleItemListBean> getItem_list() {
        return item_list;
    }

    public void setItem_list(List<MnSaleItemListBean> item_list) {
        this.item_list = item_list;
    }

    @Override
    public String toString() {
        return "MnSaleBean{" +
                "item_list=" + item_list +
                '}';
    }
}

/*
 * Serializable wrapper around a list of GoodsListBean; the list stays null until set.
 */
package cn.dorvivex.shoppingmall.mnbean;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：商品列表
 */
public class GoodsBean implements Serializable {
    private List<GoodsListBean> list;

    public List<GoodsListBean> getList() {
        return list;
    }

    public void setList(List<GoodsListBean> list) {
        this.list = list;
    }
}

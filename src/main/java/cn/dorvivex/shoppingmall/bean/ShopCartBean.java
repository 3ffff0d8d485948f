/*
 * Groups cart goods by store along with that store's totals; store_name defaults to empty rather
 * than null.
 */
package cn.dorvivex.shoppingmall.bean;

import java.util.List;

public class ShopCartBean extends BaseBean {
    public int store_id;
    public String store_logo;
    public String store_name = "";
    public float amount;
    public int quantity;
    public List<ShopCartGoodsBean> goods;
}

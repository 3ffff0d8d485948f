/*
 * Holds one item of the points mall. Ids, names, texts and image paths are strings, and shop_price
 * is the only numeric field.
 */
package cn.dorvivex.shoppingmall.mnbean;

import cn.dorvivex.shoppingmall.bean.BaseBean;

/**
 * 功能：积分商城实体类
 * 类型：对象
 * 名称：JiFenBean.java
 */
public class JiFenBean extends BaseBean {

    public String goods_id;
    public String goods_name;
    /**
     * exchange_integral is a string, so parse it before comparing or adding points.
     */
    public String exchange_integral;
    public String goods_style_name;
    public String goods_brief;
    public String goods_img;
    public String goods_thumb;
    public String name;
    public String type;

    public float shop_price;
}

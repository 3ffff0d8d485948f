/*
 * Pairs a viewed goods record with a long timestamp.
 */
package cn.dorvivex.shoppingmall.bean;

public class ViewHistoryBean extends BaseBean {
    public long timestamp;
    public GoodsCollectBean goods;
}

package cn.dorvivex.shoppingmall.bean;

/**
 * 订单确认数据中的收货地址
 */
public class AddressNewBean extends BaseBean {
}

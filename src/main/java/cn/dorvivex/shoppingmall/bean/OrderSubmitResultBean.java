/*
 * Carries a created order's id and payment code, with two payment-code string constants.
 */
package cn.dorvivex.shoppingmall.bean;

public class OrderSubmitResultBean extends BaseBean {
    public static final String PAY_COD = "cod";
    public static final String PAY_ALIPAY = "alipay";

    public int order_id;
    public String payment_code;
}

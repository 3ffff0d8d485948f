package cn.dorvivex.shoppingmall.bean;

public class OrderSubmitResultBean extends BaseBean {
    public static final String PYA_COD = "cod";
    public static final String PYA_ALIPAY = "alipay";

    public int order_id;
    public String payment_code;
}

/*
 * Holds the checkout data used to create an order: the consignee address, goods lines, point
 * limits, and the shipping, payment and invoice choices offered to the user. Every list entry type
 * is an inner class here. Ids, fees and prices are mostly typed int or float. OrderDataBean
 * carries many of the same keys, but nearly all of them as strings.
 */
package cn.dorvivex.shoppingmall.mnbean;

import cn.dorvivex.shoppingmall.bean.BaseBean;

import java.util.List;

/**
 * 功能：提交订单信息的实体类
 *   进行创建订单的请求数据
 * 类型：对象
 * 名称：OrderBean.java
 */
public class OrderBean extends BaseBean {
    //地址
    public OrderConsigneeBean consignee;
    //商品列表，其中parent_id值大于0的是相应配件
    public List<OrderGoodsListBean> goods_list;
    /**
     * allow_use_bonus is a string flag; the shown code does not fix its values.
     */
    public String allow_use_bonus;
    /**
     * Both integral fields are strings, so parse them before checking the points the user asks to
     * spend against order_max_integral and your_integral; e.g. "500" and "320" allow at most 320.
     */
    public String order_max_integral;   //最多可以使用多少积分
    public String your_integral;    //有多少积分

    //配送方式
    public List<OrderShippingListBean> shipping_list;
    //支付方式
    public List<OrderPaymentListBean> payment_list;
    //发票类型
    public List<OrderInvTypeListBean> inv_type_list;
    //发票内容种类
    public List<OrderInvContentListBean> inv_content_list;

    public class OrderBeanGoodsListBean extends BaseBean{
        public int rec_id;
        public int user_id;
    }
    //商品清单
    public class OrderGoodsListBean{
        //商品ID
        public int goods_id;
        //商品名称
        public String goods_name;
        //商品编号
        public String goods_sn;
        //扩展代码
        public String extension_code;
        //商品属性
        public String goods_attr;
        //父类编号
        public int parent_id;
        //是否实物
        public String is_real;
        //购物车列ID
        public int rec_id;
        //小计
        public float subtotal;
        //小计格式化
        public float formated_subtotal;
        //单价
        public float goods_price;
        //单价格式化
        public float formated_goods_price;
        //市场价
        public float market_price;
        //市场价格式化
        public float formated_market_price;
        //商品赠品
        public String is_gift;
        //数量
        public int goods_number;
        //是否配送
        public String is_shipping;
        //用户编号
        public int user_id;
        //图片
        public String goods_thumb;
    }

    //配送方式
    public class OrderShippingListBean{
        //格式化运费
        public float format_shipping_fee;
        //快递名字
        public String shipping_name;
        /**
         * shipping_code is a string, while shipping_id below is the numeric identifier of the same
         * option.
         */
        public String shipping_code;
        /**
         * shipping_fee is an int, while format_shipping_fee and insure_formated are floats and
         * insure is a string, so convert before mixing them in one sum.
         */
        public int shipping_fee;
        public float insure_formated;
        //满多少免运费
        public int free_money;
        //配送方式编号
        public int shipping_id;
        //货到付款
        public String support_cod;
        //保费
        public String insure;
    }
    //支付方式
    public class OrderPaymentListBean{
        //支付手续费
        public String format_pay_fee;
        //是否货到付款
        public String is_cod;
        //支付方式代码
        public String pay_code;
        //支付方式编号
        public int pay_id;
        //支付方式名
        public String pay_name;
        /**
         * pay_fee is a string beside format_pay_fee, so parse it before adding it to an order
         * total.
         */
        public String pay_fee;
    }
    //发票内容种类
    public class OrderInvContentListBean{
        /**
         * Invoice content entries and invoice type entries have the same id and value shape but
         * are separate types.
         */
        public String value;
        public String id;
    }
    //发票类型
    public class OrderInvTypeListBean{
        public String value;
        public String id;
    }
    //本次购买地址
    public class OrderConsigneeBean{
        /**
         * Inside OrderBean the simple name OrderConsigneeBean means this inner class, not the
         * top-level mnbean.OrderConsigneeBean with the same fields. The consignee field above is
         * therefore of this inner type, and the two types cannot be assigned to each other.
         */
        public int id;  //地址编号（收货人编号）
        public String consignee;    //收货人
        public String email;        //邮箱
        public String country;      //国家
        public String province;     //省
        public String city;         //市
        public String district;     //区
        public String address;      //地址
        public String zipcode;      //邮政编码
        public String tel;          //固定电话
        public String mobile;       //手机
        public String best_time;    //最合适的送货时间
        public String sign_building;//标志性建筑
        public String address_name; //收货人
        public String country_name; //国家名称
        public String province_name;//省名称
        public String city_name;    //市名称
        public String district_name;//区名
    }
}

/*
 * Collects the endpoint fragments of two backends and joins them to base addresses. The URL_*
 * constants are route queries that start with "?url=" and match buildAppUrl. The APP_* constants
 * are app/act parameter pairs with no leading separator and match buildMallUrl, whose base already
 * ends in "?". The two ORDER_* constants are complete addresses on their own host and are used as
 * they stand. Every address a builder returns is also written to the log.
 */
package cn.dorvivex.shoppingmall.net;

import cn.dorvivex.shoppingmall.unit.Logger;

/**
 * Holds only static constants and helpers and has no instance state.
 */
public class ApiUrls {
    public final static String BASE_APP_URL = System.getProperty("shop.app_url", "https://api.example/appapi/");

    public final static String MALL_BASE_URL = System.getProperty("shop.mall_url", "https://mall.example/apis/index.php?");

    /**
     * Each route carries its own leading "?url=", so these fragments belong after BASE_APP_URL and
     * not after MALL_BASE_URL, whose trailing "?" would double the separator.
     */
    public final static String URL_HOME = "?url=home/home";//拉取首页图片
    public final static String URL_HOME_TOPIC = "?url=home/topic";//专题最新一期
    public final static String URL_USER_SIGNUP = "?url=user/signup";//检查注册的用户名
    public final static String URL_MSG_SIGNUP = "?url=msg/signup_msg";//注册发送短信
    public final static String URL_HOME_MAKEUPS = "?url=home/makeups";//首页化妆品推荐
    public final static String URL_HOME_FAMOUS_SALE = "?url=home/famous_sale";
    public final static String URL_GOODS = "?url=goods";//商品详细
    public final static String URL_USER_SIGNIN = "?url=user/signin";//用户登录
    public final static String URL_USER_INFO = "?url=user/info";//用户信息
    public final static String URL_CART_CREATE = "?url=cart/create";//加入购物车
    public final static String URL_CART_LIST = "?url=cart/list";//购物车列表
    public final static String URL_CART_DELETE = "?url=cart/delete";//删除购物车列表
    public final static String URL_CART_UPDATE = "?url=cart/update";//更新购物车列表
    public final static String URL_FLOW_CHECK_ORDER = "?url=flow/checkOrder";//结算
    public final static String URL_FLOW_DONE = "?url=flow/done";
    public final static String URL_ADDRESS_LIST = "?url=address/list";//地址列表
    public final static String URL_ACCOUNT_LOGOUT = "?url=user/account/logout";//退出登录
    public final static String URL_ACCOUNT_EDIT_PW = "?url=user/account/edit_pw";//修改密码


    public final static String URL_COLLECT_CREATE = "?url=user/collect/create";//添加收藏
    public final static String URL_COLLECT_DELETE_GOODS = "?url=user/collect/delete_goods";//删除收藏
    public final static String URL_MSG_GET_PASS = "?url=msg/getpass_msg";
    public final static String URL_MSG_CHANGE_PASS = "?url=msg/changepass_msg";
    public final static String URL_USER_GET_PW = "?url=user/getpw";
    public final static String URL_REGION = "?url=region_2";//拉取地址的区域信息
    public final static String URL_ADDRESS_ADD = "?url=address/add";
    public final static String URL_ADDRESS_UPDATE = "?url=address/update";
    public final static String URL_ADDRESS_DELETE = "?url=address/delete";
    public final static String URL_AGENT_CODE = "?url=agent/code";//注册用户上传微信号
    public final static String URL_AGENT_USER_LIST = "?url=agent/user_list";
    public final static String URL_COLLECT_LIST = "?url=user/collect/list";//用户收藏列表
    public final static String URL_COLLECT_DELETE = "?url=user/collect/delete";//删除收藏
    public final static String URL_LINSHI_PAY = "?url=linshi/pay";
    public final static String URL_LINSHI_PAY_ID = "?url=linshi/payid";
    public final static String URL_ORDER_LIST = "?url=order/list";
    public final static String URL_ORDER_INFO = "?url=order/order_info";
    public final static String URL_ORDER_CANCEL = "?url=order/cancel";
    public final static String URL_ORDER_AFFIRM_RECEIVED = "?url=order/affirmReceived";//确认收货
    public final static String URL_REPLY = "?url=reply";//晒单提交
    /**
     * Route texts such as region_2, linshi/payid and order/delect are sent exactly as written, so
     * any change to a string changes the route that is requested.
     */
    public final static String URL_ORDER_DELETE = "?url=order/delect";//删除订单
    public final static String URL_ACCOUNT_EDIT_REALNAME = "?url=user/account/edit_realname";//最终确认(实名认证)
    public final static String URL_ACCOUNT_ADD_MESSAGE = "?url=user/account/act_add_message";//消息
    public final static String URL_ALIPAY_GET_CODE = "?url=alipay/get_code";//支付宝
    public final static String URL_ACCOUNT_EDIT_PORTRAIT = "?url=user/account/edit_portrait";
    public final static String URL_AGENT_PACKET = "?url=agent/packet";
    public final static String URL_FAMOUS_MENU = "?url=home/famous/menu";//红包分区菜单
    public final static String URL_FAMOUS_LIST = "?url=home/famous/list";//红包列表

    public final static String URL_EXCHANGE_GOODS_LIST = "?url=exchange/goods/list";//积分列表
    public final static String URL_EXCHANGE_GOODS_BUY = "?url=exchange/goods/buy";//积分商品兑换

    public final static String URL_ACCOUNT_DETAIL = "?url=user/account/detail";//用户积分列表
    public final static String URL_ACCOUNT_REPLY = "?url=user/account/account_raply";//用户评论

    public final static String URL_STATISTICS_LIST = "?url=user/statistics/list";//统计列表
    public final static String URL_STATISTICS_INDEX = "?url=user/statistics/index";//首页统计

    /**
     * From here on the constants are app/act pairs for MALL_BASE_URL; they carry no leading "?" or
     * "&" because that base supplies the separator.
     */
    public final static String APP_ACCOUNT_REGISTER = "app=account&act=register";
    public final static String APP_ACCOUNT_LOGIN = "app=account&act=login";
    public final static String APP_ACCOUNT_FIND_PWD = "app=account&act=find_pwd";
    public final static String APP_ACCOUNT_LOGOUT = "app=account&act=logout";
    public final static String APP_ACCOUNT_RESET_PWD = "app=account&act=reset_pwd";
    public final static String APP_SHOP_INDEX = "app=shop&act=index";
    public final static String APP_SHOP_APPLY = "app=shop&act=apply";//开店申请
    public final static String APP_GOODS_LIST = "app=goods&act=get_list";
    public final static String APP_GOODS_DETAIL = "app=goods&act=detail";
    /**
     * The favourite add and drop fragments already include the type and ajax parameters, so any
     * further query text must start with "&".
     */
    public final static String APP_FAVORITE_GOODS_ADD = "app=my_favorite&act=add&type=goods&ajax=1";
    public final static String APP_FAVORITE_GOODS_DROP = "app=my_favorite&act=drop&type=goods&ajax=1";
    public final static String APP_GOODS_MY_FAVORITE = "app=goods&act=my_favorite";//我的商品收藏
    public final static String APP_CART_ADD = "app=cart&act=add";//加入购物车
    public final static String APP_STORE_DETAIL = "app=store&act=detail";//店铺详细
    /**
     * These differ from the goods variants only in the type value.
     */
    public final static String APP_FAVORITE_STORE_ADD = "app=my_favorite&act=add&type=store&ajax=1";
    public final static String APP_FAVORITE_STORE_DROP = "app=my_favorite&act=drop&type=store&ajax=1";
    public final static String APP_STORE_MY_FAVORITE = "app=store&act=my_favorite";//我的店铺收藏
    public final static String APP_ACCOUNT_CHANGE_PWD = "app=account&act=change_pwd";
    /**
     * A complete address on another host that already includes goods=cart; passing it to either
     * builder would put a second base in front of it.
     */
    public final static String ORDER_CART_INDEX_URL = "https://order.example/apis/index.php?app=order&act=index&goods=cart";//结算
    public final static String APP_CART_INDEX = "app=cart&act=index";//购物车列表
    public final static String APP_CART_UPDATE = "app=cart&act=update";//更新购物车数量
    public final static String APP_CART_DROP = "app=cart&act=drop";//删除购物车
    public final static String APP_ADDRESS_INDEX = "app=my_address&act=index";//地址列表
    public final static String APP_ADDRESS_ADD = "app=my_address&act=add";//添加地址
    public final static String APP_ADDRESS_EDIT = "app=my_address&act=edit";//编辑地址
    public final static String APP_ADDRESS_DROP = "app=my_address&act=drop";//删除地址
    /**
     * Fixes store_id at 0 inside the fragment itself.
     */
    public final static String APP_COUPON_INDEX = "app=my_coupon&act=index&store_id=0";//优惠券列表
    public final static String APP_COUPON_DROP = "app=my_coupon&act=drop";//删除优惠券
    public final static String APP_ORDER_CREATE = "app=order&act=create";//购物车创建订单
    public final static String APP_BUYER_ORDER_INDEX = "app=buyer_order&act=index";//订单列表
    public final static String APP_BUYER_ORDER_VIEW = "app=buyer_order&act=view";//订单详细
    public final static String APP_BUYER_ORDER_CANCEL = "app=buyer_order&act=cancel_order";//订单取消
    public final static String APP_SHOP_CATEGORY = "app=shop&act=category";//分类
    public final static String APP_STORE_NEAR = "app=store&act=near";//附近的商家
    public final static String APP_STORE_GET_LIST = "app=store&act=get_list";//店铺列表
    public final static String APP_ACCOUNT_USER_INFO = "app=account&act=user_info";//个人资料
    public final static String APP_GOODS_SEARCH = "app=goods&act=search";//商品搜索
    public final static String APP_STORE_SEARCH = "app=store&act=search";//店铺搜索
    /**
     * Holds the same text as APP_GOODS_SEARCH, so both constants produce identical requests.
     */
    public final static String APP_GOODS_SEARCH_ALT = "app=goods&act=search";//商品搜索 替代,不用店铺搜索
    /**
     * Carries only the app parameter, with no act pair.
     */
    public final static String APP_GOODS = "app=goods";
    public final static String APP_ACCOUNT_PORTRAIT = "app=account&act=portrait";//修改头像
    public final static String APP_ACCOUNT_ACTIVITY = "app=account&act=activity";
    public final static String APP_STORE_GET_COUPON = "app=store&act=get_coupon";//优惠券领取
    public final static String APP_GOODS_PROMOTION_LIST = "app=goods&act=promotion_list";//促销
    /**
     * Like ORDER_CART_INDEX_URL, a complete address that neither builder should receive.
     */
    public final static String ORDER_BUY_NOW_URL = "https://order.example/apis/index.php?app=order&act=buy_now";//立即购买
    public final static String APP_ORDER_CREATE_NOW = "app=order&act=create_now";//立即购买
    public final static String APP_ACCOUNT_MESSAGE = "app=account&act=message";//消息
    public final static String APP_BUYER_ORDER_EVALUATE = "app=buyer_order&act=evaluate";//评论
    public final static String APP_GOODS_COMMENTS = "app=goods&act=comments";//商品评论
    public final static String APP_SHOP_HOT_SEARCH = "app=shop&act=hot_search";//热门搜索
    public final static String APP_ALIPAY_INDEX = "app=alipay&act=index";//支付宝
    public final static String APP_STORE_GOODS_CATE = "app=store&act=goods_cate";//店铺商品分类
    public final static String APP_STORE_GET_GOODS_BY_CATE = "app=store&act=get_goods_by_cate";//店铺商品


    /**
     * 拼接地址
     */
    public static String buildAppUrl(String query) {
        // Plain concatenation with no encoding or separator handling: a null query yields the base
        // followed by "null", and the caller must pass a fragment that is already escaped.
        String requestUrl = BASE_APP_URL + query;
        // Every built address is logged, including any parameter values placed inside the
        // fragment.
        Logger.log(requestUrl);
        return requestUrl;
    }

    public static String buildMallUrl(String parameter) {
        String requestUrl = MALL_BASE_URL + parameter;
        Logger.log(requestUrl);
        return requestUrl;
    }
}

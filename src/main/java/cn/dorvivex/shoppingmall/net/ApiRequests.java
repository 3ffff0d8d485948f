/*
 * Builds and sends every HTTP request the app makes to its two server APIs, with one static method
 * per endpoint. Each method starts from a shared parameter builder, adds its own fields, and hands
 * the params and a route to HttpClientHelper. It returns the RequestHandle for the request in
 * flight, and the response arrives later through the JsonResponseHandler passed in. The upper
 * group identifies the user by sid under the key "session" and routes through ApiUrls.buildAppUrl
 * with a "?url=" path. The lower group sends the user's token instead and routes through
 * ApiUrls.buildMallUrl with "app=...&act=..." queries. Both builders read UserManager.getUser() on
 * every call, so each request carries whatever user is stored when it is built.
 */
package cn.dorvivex.shoppingmall.net;

import android.content.Context;
import android.text.TextUtils;

import cn.dorvivex.shoppingmall.bean.UserBean;
import cn.dorvivex.shoppingmall.common.UserManager;
import cn.dorvivex.shoppingmall.unit.Logger;

import com.google.gson.Gson;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no state of its own. Every method is static, and the only data shared between calls is the
 * user that UserManager stores.
 */
public class ApiRequests {
    /**
     * 构建基础 params
     *
     * @return
     */
    public static RequestParams buildBaseParams() {
        // A new RequestParams is made on every call, so fields added for one request can never
        // show up in another.
        RequestParams params = new RequestParams();
        // Every method in the upper group inherits this field, because they all build on this
        // method either directly or through buildSessionParams.
        params.put("os", "android");// 系统参数
        return params;
    }

    /**
     * 构建带session的 params
     *
     * @param context
     * @return
     */
    public static RequestParams buildSessionParams(Context context) {
        RequestParams params = buildBaseParams();
        // The user is looked up again on every call rather than cached here, so a login or logout
        // takes effect on the next request that is built.
        UserBean user = UserManager.getUser();
        // A null user and an empty or null sid are treated the same way: the session field is left
        // out, and the request goes out with only the os field and the endpoint's own fields.
        if (user != null && !TextUtils.isEmpty(user.sid)) {
            params.put("session", user.sid);// sid
        }
        return params;
    }

    /**
     * 首页
     *
     * @param context
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle fetchHome(Context context, JsonResponseHandler jsonResponseHandler) {
        RequestParams params = buildSessionParams(context);
        // Uses GET, whereas most other upper-group calls POST. The route text after "?url=" is
        // what ApiUrls.buildAppUrl receives for each endpoint.
        return HttpClientHelper.get(context, ApiUrls.buildAppUrl("?url=home/home"), params,
                jsonResponseHandler);
    }

    /**
     * 专题
     * @param context
     * @param id
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle fetchTopic(Context context,String id, JsonResponseHandler jsonResponseHandler) {
        RequestParams params = buildSessionParams(context);
        // The topic id is passed on exactly as given, with no check for null or empty values.
        params.put("id", id);//专题ID
        return HttpClientHelper.post(context, ApiUrls.buildAppUrl("?url=home/topic"), params,
                jsonResponseHandler);
    }


    /**
     * 注册
     *
     * @param context
     * @param mobile                 手机号
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle requestSignupMsg(Context context, String mobile,
                                                 JsonResponseHandler jsonResponseHandler) {
        RequestParams params = buildSessionParams(context);
        params.put("mobile", mobile);
        // The SMS request sends a fixed key value next to the phone number. requestGetPassMsg and
        // requestChangePassMsg use the same literal, so all three must change together.
        params.put("key", "YOUR_SMS_KEY");
        return HttpClientHelper.post(context, ApiUrls.buildAppUrl("?url=msg/signup_msg"), params,
                jsonResponseHandler);
    }

    /**
     * 注册
     *
     * @param context
     * @param username
     * @param password
     * @param smsCode             验证码
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle signUp(Context context, String username, String password, String smsCode,
                                       JsonResponseHandler jsonResponseHandler) {
        RequestParams params = buildSessionParams(context);
        params.put("username", username);
        params.put("password", password);
        // The SMS code travels under the name validate_code here, while editPassword and
        // resetPassword send their codes under code.
        params.put("validate_code", smsCode);
        return HttpClientHelper.post(context, ApiUrls.buildAppUrl("?url=user/signup"), params,
                jsonResponseHandler);
    }

    /**
     * 专场
     *
     * @param context
     * @param ord
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle fetchMakeups(Context context, String ord, JsonResponseHandler jsonResponseHandler) {
        RequestParams params = buildSessionParams(context);
        // ord is passed on verbatim, and its allowed values are whatever the server accepts.
        params.put("ord", ord);
        return HttpClientHelper.post(context, ApiUrls.buildAppUrl("?url=home/makeups"), params, jsonResponseHandler);
    }

    /**
     * 特卖
     *
     * @param context
     * @param type
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle fetchFamousSale(Context context, String type,
                                                JsonResponseHandler jsonResponseHandler) {
        RequestParams params = buildSessionParams(context);
        params.put("type", type);
        return HttpClientHelper.post(context, ApiUrls.buildAppUrl("?url=home/famous_sale"), params,
                jsonResponseHandler);
    }

    /**
     * 商品详情
     *
     * @param context
     * @param goodsId
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle fetchGoods(Context context, String goodsId,
                                           JsonResponseHandler jsonResponseHandler) {
        RequestParams params = buildSessionParams(context);
        // The goods id is a String here, while the lower group's fetchGoodsDetail takes an int for
        // the same idea.
        params.put("goods_id", goodsId);
        return HttpClientHelper.post(context, ApiUrls.buildAppUrl("?url=goods"), params,
                jsonResponseHandler);
    }

    /**
     * 登录
     *
     * @param context
     * @param username
     * @param password
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle signIn(Context context, String username, String password,
                                       JsonResponseHandler jsonResponseHandler) {
        // signIn also starts from the session builder, so if an old sid is still stored from an
        // earlier login, it is sent along with the new username and password.
        RequestParams params = buildSessionParams(context);
        params.put("username", username);
        params.put("password", password);
        return HttpClientHelper.post(context, ApiUrls.buildAppUrl("?url=user/signin"), params,
                jsonResponseHandler);
    }

    /**
     * 获取登录用户信息
     *
     * @param context
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle fetchUserInfo(Context context, JsonResponseHandler jsonResponseHandler) {
        RequestParams params = buildSessionParams(context);
        // The only fields are os and session, so the user can only be identified by the stored
        // sid. With no sid stored, the request carries no identity at all.
        return HttpClientHelper.get(context, ApiUrls.buildAppUrl("?url=user/info"), params, jsonResponseHandler);
    }

    /**
     * 添加到购物车
     *
     * @param context
     * @param goods_id            商品ID
     * @param spec                商品规格id
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle addToCart(Context context, String goods_id, String spec, JsonResponseHandler jsonResponseHandler) {
        RequestParams params = buildSessionParams(context);
        params.put("goods_id", goods_id);
        params.put("spec", spec);
        // The quantity is always 1 for each call. A larger amount needs repeated calls or a later
        // updateCartItem. The int is turned into text by RequestParams' int overload.
        params.put("number", 1);
        return HttpClientHelper.post(context, ApiUrls.buildAppUrl("?url=cart/create"), params, jsonResponseHandler);
    }

    /**
     * 购物车列表
     *
     * @param context
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle fetchCartList(Context context, JsonResponseHandler jsonResponseHandler) {
        RequestParams params = buildSessionParams(context);
        return HttpClientHelper.get(context, ApiUrls.buildAppUrl("?url=cart/list"), params, jsonResponseHandler);
    }

    /**
     * 删除购物车
     *
     * @param context
     * @param rec_id
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle deleteCartItem(Context context, int rec_id, JsonResponseHandler jsonResponseHandler) {
        RequestParams params = buildSessionParams(context);
        // Appending "" turns the int into its decimal text, so 42 becomes "42". This single-item
        // delete shares the cart/delete route with deleteCartItems, which sends a JSON list of ids
        // instead.
        params.put("rec_id", rec_id + "");//购物车ID
        return HttpClientHelper.post(context, ApiUrls.buildAppUrl("?url=cart/delete"), params, jsonResponseHandler);
    }

    /**
     * 提交订单
     *
     * @param context
     * @param rec_id
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle checkOrder(Context context, String rec_id, JsonResponseHandler jsonResponseHandler) {
        RequestParams params = buildSessionParams(context);
        // rec_id arrives already as one string, so any joining of several cart ids has to be done
        // by the caller before this point.
        params.put("rec_id", rec_id);
        return HttpClientHelper.post(context, ApiUrls.buildAppUrl("?url=flow/checkOrder"), params, jsonResponseHandler);
    }

    /**
     * 修改购物车 商品数量
     *
     * @param context
     * @param rec_id
     * @param new_number
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle updateCartItem(Context context, int rec_id, int new_number, JsonResponseHandler jsonResponseHandler) {
        RequestParams params = buildSessionParams(context);
        // Both ints become their decimal text, so rec_id 42 with new_number 3 sends "42" and "3".
        // Zero or negative quantities are not checked here and go to the server as they are.
        params.put("rec_id", rec_id + "");//购物车ID
        params.put("new_number", new_number + "");
        return HttpClientHelper.post(context, ApiUrls.buildAppUrl("?url=cart/update"), params, jsonResponseHandler);
    }

    /**
     * 收货地址列表
     *
     * @param context
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle fetchAddressList(Context context, JsonResponseHandler jsonResponseHandler) {
        RequestParams params = buildSessionParams(context);
        // A GET with only the session, so the returned list depends entirely on which sid is
        // stored.
        return HttpClientHelper.get(context, ApiUrls.buildAppUrl("?url=address/list"), params, jsonResponseHandler);
    }

    /**
     * 注销
     *
     * @param context
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle logout(Context context, JsonResponseHandler jsonResponseHandler) {
        RequestParams params = buildSessionParams(context);
        // Sends the sid that is being ended. It does not clear UserManager's user, so the stored
        // session stays until something else removes it.
        return HttpClientHelper.post(context, ApiUrls.buildAppUrl("?url=user/account/logout"), params, jsonResponseHandler);
    }

    /**
     * 修改密码
     *
     * @param context
     * @param uid
     * @param code
     * @param password
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle editPassword(Context context, String uid, String code, String password, JsonResponseHandler jsonResponseHandler) {
        RequestParams params = buildSessionParams(context);
        // The uid comes from the caller rather than from the stored user, even though the sid is
        // also attached, so the two can refer to different accounts if the caller passes the wrong
        // uid.
        params.put("uid", uid);
        params.put("code", code);
        params.put("password", password);
        return HttpClientHelper.post(context, ApiUrls.buildAppUrl("?url=user/account/edit_pw"), params, jsonResponseHandler);
    }

    /**
     * 用户添加到收藏
     *
     * @param context
     * @param uid
     * @param goods_id
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle createCollect(Context context, String uid, String goods_id, JsonResponseHandler jsonResponseHandler) {
        RequestParams params = buildSessionParams(context);
        // The uid is sent explicitly alongside the session sid. Same shape as deleteCollectGoods,
        // differing only in the route.
        params.put("uid", uid);
        params.put("goods_id", goods_id);
        return HttpClientHelper.post(context, ApiUrls.buildAppUrl("?url=user/collect/create"), params, jsonResponseHandler);
    }

    /**
     * 删除收藏商品
     *
     * @param context
     * @param uid
     * @param goods_id
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle deleteCollectGoods(Context context, String uid, String goods_id, JsonResponseHandler jsonResponseHandler) {
        RequestParams params = buildSessionParams(context);
        // Removes a favourite by goods_id and uid. deleteCollect removes one by its own rec_id
        // instead.
        params.put("uid", uid);
        params.put("goods_id", goods_id);
        return HttpClientHelper.post(context, ApiUrls.buildAppUrl("?url=user/collect/delete_goods"), params, jsonResponseHandler);
    }

    /**
     * 忘记密码
     *
     * @param context
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle requestGetPassMsg(Context context,
                                                  JsonResponseHandler jsonResponseHandler) {
        RequestParams params = buildSessionParams(context);
        // Unlike the other two SMS requests, no mobile number is sent, only the session and the
        // fixed key. The server must therefore find the number from the session.
        params.put("key", "YOUR_SMS_KEY");
        return HttpClientHelper.post(context, ApiUrls.buildAppUrl("?url=msg/getpass_msg"), params,
                jsonResponseHandler);
    }

    /**
     * 更改密码
     *
     * @param context
     * @param mobile              手机号
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle requestChangePassMsg(Context context, String mobile,
                                                     JsonResponseHandler jsonResponseHandler) {
        RequestParams params = buildSessionParams(context);
        // Same fixed key as requestSignupMsg. Only the route differs between the two.
        params.put("mobile", mobile);
        params.put("key", "YOUR_SMS_KEY");
        return HttpClientHelper.post(context, ApiUrls.buildAppUrl("?url=msg/changepass_msg"), params,
                jsonResponseHandler);
    }

    /**
     * @param context
     * @param mobile              手机号
     * @param code                验证码
     * @param password            密码
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle resetPassword(Context context, String mobile, String code, String password,
                                              JsonResponseHandler jsonResponseHandler) {
        RequestParams params = buildSessionParams(context);
        // Sends mobile, the SMS code and the new password together. The code is the one sent out
        // after requestChangePassMsg or requestGetPassMsg.
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("password", password);
        return HttpClientHelper.post(context, ApiUrls.buildAppUrl("?url=user/getpw"), params,
                jsonResponseHandler);
    }

    /*
     * 获取代言码
     */
    public static RequestHandle fetchAgentCode(Context context, String user_name,
                                               JsonResponseHandler jsonResponseHandler) {
        RequestParams params = buildSessionParams(context);
        // The user name is sent under user_name, a key not used by any other request here.
        params.put("user_name", user_name);
        return HttpClientHelper.post(context, ApiUrls.buildAppUrl("?url=agent/code"), params,
                jsonResponseHandler);
    }

    /**
     * 收藏列表
     *
     * @param context
     * @param page
     * @param count
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle fetchCollectList(Context context, int page, int count,
                                                 JsonResponseHandler jsonResponseHandler) {
        RequestParams params = buildSessionParams(context);
        // The page fields use bracketed names, which the server reads as one nested pagination
        // structure. String.valueOf turns page 2 and count 20 into "2" and "20".
        params.put("pagination[page]", String.valueOf(page));
        params.put("pagination[count]", String.valueOf(count));
        return HttpClientHelper.post(context, ApiUrls.buildAppUrl("?url=user/collect/list"), params,
                jsonResponseHandler);
    }

    /*
     * 删除收藏
     */
    public static RequestHandle deleteCollect(Context context, int rec_id,
                                              JsonResponseHandler jsonResponseHandler) {
        RequestParams params = buildSessionParams(context);
        // Deletes a favourite by its record id, converted with String.valueOf, so 7 becomes "7".
        params.put("rec_id", String.valueOf(rec_id));
        return HttpClientHelper.post(context, ApiUrls.buildAppUrl("?url=user/collect/delete"), params,
                jsonResponseHandler);
    }

    /*
     * 代言统计
     */
    public static RequestHandle fetchStatistics(Context context,
                                                JsonResponseHandler jsonResponseHandler) {
        RequestParams params = buildSessionParams(context);
        // No fields of its own. The statistics returned belong to whichever sid is stored.
        return HttpClientHelper.post(context, ApiUrls.buildAppUrl("?url=user/statistics/index"), params,
                jsonResponseHandler);
    }

    /**
     * 投诉 msg_content
     */
    public static RequestHandle addMessage(Context context, String msg_content,
                                           JsonResponseHandler jsonResponseHandler) {
        RequestParams params = buildSessionParams(context);
        // The complaint text is sent unchanged under msg_content, and there is no length or
        // emptiness check here.
        params.put("msg_content", msg_content);
        return HttpClientHelper.post(context, ApiUrls.buildAppUrl("?url=user/account/act_add_message"), params,
                jsonResponseHandler);
    }

    /**
     * 新增收货地址
     */
    public static RequestHandle addAddress(Context context, String province_name, String city_name,
                                           String district_name, String address, String consignee,
                                           String tel, boolean defaultAddress,
                                           JsonResponseHandler jsonResponseHandler) {
        RequestParams params = buildSessionParams(context);
        // Every address field is nested under address[...], so the server receives them as one
        // address structure. updateAddress uses the same keys.
        params.put("address[province_name]", province_name);
        params.put("address[city_name]", city_name);
        params.put("address[district_name]", district_name);
        params.put("address[address]", address);
        params.put("address[consignee]", consignee);
        params.put("address[tel]", tel);
        // The boolean is sent as a digit: true becomes "1" and false becomes "0".
        params.put("address[default_address]", String.valueOf(defaultAddress ? 1 : 0));
        return HttpClientHelper.post(context, ApiUrls.buildAppUrl("?url=address/add"), params,
                jsonResponseHandler);
    }

    /**
     * 删除收货地址
     */
    public static RequestHandle deleteAddress(Context context, int address_id,
                                              JsonResponseHandler jsonResponseHandler) {
        RequestParams params = buildSessionParams(context);
        // The id is converted to text, so address 15 goes out as "15".
        params.put("address_id", String.valueOf(address_id));
        return HttpClientHelper.post(context, ApiUrls.buildAppUrl("?url=address/delete"), params,
                jsonResponseHandler);
    }

    /**
     * 修改收货地址
     */
    public static RequestHandle updateAddress(Context context, int address_id, String province_name, String city_name,
                                              String district_name, String address, String consignee,
                                              String tel, boolean defaultAddress,
                                              JsonResponseHandler jsonResponseHandler) {
        RequestParams params = buildSessionParams(context);
        // address_id sits outside the address[...] group. The remaining keys match addAddress
        // exactly, so both methods must change together when a field is added.
        params.put("address_id", String.valueOf(address_id));
        params.put("address[province_name]", province_name);
        params.put("address[city_name]", city_name);
        params.put("address[district_name]", district_name);
        params.put("address[address]", address);
        params.put("address[consignee]", consignee);
        params.put("address[tel]", tel);
        // Same boolean encoding as addAddress: "1" marks the default address and "0" does not.
        params.put("address[default_address]", String.valueOf(defaultAddress ? 1 : 0));
        return HttpClientHelper.post(context, ApiUrls.buildAppUrl("?url=address/update"), params,
                jsonResponseHandler);
    }

    /**
     * 代言会员
     */
    public static RequestHandle fetchAgentUserList(Context context, int page,
                                                   JsonResponseHandler jsonResponseHandler) {
        RequestParams params = buildSessionParams(context);
        // Only the page is sent here, with no count, so the page size is left to the server.
        params.put("pagination[page]", String.valueOf(page));
        return HttpClientHelper.post(context, ApiUrls.buildAppUrl("?url=agent/user_list"), params,
                jsonResponseHandler);
    }

    /**
     * 一步结算
     */
    public static RequestHandle finishOrderFlow(Context context, int address_id, String shipping_id, String pay_id,
                                                String rec_id, String need_inv,
                                                JsonResponseHandler jsonResponseHandler) {
        RequestParams params = buildSessionParams(context);
        // Only address_id is converted from an int. shipping_id, pay_id, rec_id and need_inv are
        // passed on as the caller's strings, so their format is the caller's job.
        params.put("address_id", String.valueOf(address_id));
        params.put("shipping_id", shipping_id);
        params.put("pay_id", pay_id);
        params.put("rec_id", rec_id);
        params.put("need_inv", need_inv);
        // finishExchangeFlow posts to this same flow/done route, adding flow_type=EXCHANGE and
        // leaving out payment, cart and invoice fields.
        return HttpClientHelper.post(context, ApiUrls.buildAppUrl("?url=flow/done"), params,
                jsonResponseHandler);
    }

    /**
     * 去付款
     */
    public static RequestHandle payOrder(Context context, int order_id,
                                         JsonResponseHandler jsonResponseHandler) {
        RequestParams params = buildSessionParams(context);
        // The int order id goes out as text. The payment response comes back through the handler
        // like every other call.
        params.put("order_id", String.valueOf(order_id));
        return HttpClientHelper.post(context, ApiUrls.buildAppUrl("?url=linshi/pay"), params,
                jsonResponseHandler);
    }

    /**
     * 头像更换
     */
    public static RequestHandle uploadPortrait(
            Context context, File file,JsonResponseHandler jsonResponseHandler)
            throws FileNotFoundException {
        RequestParams params =  buildSessionParams(context);
        // Adding a File makes the loopj library send the request as multipart. put throws
        // FileNotFoundException when the file is missing, and this method passes it on before any
        // request starts.
        params.put("portrait", file);
        return HttpClientHelper.post(context, ApiUrls.buildAppUrl("?url=user/account/edit_portrait"), params,
                jsonResponseHandler);
    }

    /**
     * 删除多个商品
     *
     * @param context
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle deleteCartItems(Context context, List<String> rec_id,
                                                JsonResponseHandler jsonResponseHandler) {
        // Starts from the base builder rather than the session one, because here the session
        // travels inside the JSON body instead of as a separate field.
        RequestParams params = buildBaseParams();
        UserBean user = UserManager.getUser();
        // 参数为多维数组，转换成 json 传递
        Map<String, Object> map = new HashMap<>();
        // When no user or no sid is stored, this map stays empty and is written as {}. uid is only
        // copied when a non-empty sid is present.
        Map<String, String> session = new HashMap<>();
        if (user != null && !TextUtils.isEmpty(user.sid)) {
            session.put("sid", user.sid);
            session.put("uid", user.uid);
        }
        // The nested session object and the id list cannot be expressed as flat form fields, so
        // both are packed into one map and serialised together.
        map.put("session", session);
        map.put("rec_id", rec_id);
        // The whole payload goes in one field named json. For ids ["3","7"] it reads like
        // {"session":{"sid":...,"uid":...},"rec_id":["3","7"]}, and key order follows HashMap
        // iteration, not the order of the put calls.
        params.put("json", new Gson().toJson(map));
        // Uses the same cart/delete route as deleteCartItem, which sends a plain rec_id field
        // instead of the json field.
        return HttpClientHelper.post(context, ApiUrls.buildAppUrl("?url=cart/delete"), params, jsonResponseHandler);
    }

    public static RequestHandle fetchAgentPacket(Context context, String uid, String bonusSn,
                                                 JsonResponseHandler jsonResponseHandler) {
        // The session builder has already added the flat session field, so this request carries
        // both session and session[uid].
        RequestParams params = buildSessionParams(context);
        // The uid comes from the caller, not from UserManager, and is nested under session[uid].
        params.put("session[uid]", uid);
        params.put("bonus_sn", bonusSn);
        return HttpClientHelper.post(context, ApiUrls.buildAppUrl("?url=agent/packet"), params,
                jsonResponseHandler);
    }

    public static RequestHandle fetchPayId(Context context, String pay_id,
                                           JsonResponseHandler jsonResponseHandler) {
        RequestParams params = buildSessionParams(context);
        // pay_id is forwarded as the caller's string without conversion.
        params.put("pay_id", pay_id);
        return HttpClientHelper.post(context, ApiUrls.buildAppUrl("?url=linshi/payid"), params,
                jsonResponseHandler);
    }

    public static RequestHandle fetchOrderList(Context context, int page, int count, String type,
                                               JsonResponseHandler jsonResponseHandler) {
        RequestParams params = buildSessionParams(context);
        // page and count go through RequestParams' int overload, which turns them into text just
        // as String.valueOf does in the other pagination calls.
        params.put("pagination[page]", page);
        params.put("pagination[count]", count);
        // type is sent unchanged, so filtering by order state depends on the exact string the
        // caller passes.
        params.put("type", type);
        return HttpClientHelper.post(context, ApiUrls.buildAppUrl("?url=order/list"), params,
                jsonResponseHandler);
    }

    public static RequestHandle fetchAlipayCode(Context context, String order_id,
                                                JsonResponseHandler jsonResponseHandler) {
        RequestParams params = buildSessionParams(context);
        // The caller's order_id argument is sent under the key pay_id.
        params.put("pay_id", order_id);
        return HttpClientHelper.post(context, ApiUrls.buildAppUrl("?url=alipay/get_code"), params,
                jsonResponseHandler);
    }

    public static RequestHandle fetchRegion(Context context, String parent_id,
                                                JsonResponseHandler jsonResponseHandler) {
        RequestParams params = buildSessionParams(context);
        // Takes one parent id per call, so walking from province to district takes one request per
        // level.
        params.put("parent_id", parent_id);
        return HttpClientHelper.post(context, ApiUrls.buildAppUrl("?url=region_2"), params,
                jsonResponseHandler);
    }

    /**
     * 会员统计
     *
     * @param context
     * @param uid
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle fetchStatisticsList(Context context, String uid, JsonResponseHandler jsonResponseHandler) {
        RequestParams params = buildSessionParams(context);
        // Same session[uid] nesting as fetchAgentPacket, sent next to the flat session field.
        params.put("session[uid]", uid);
        return HttpClientHelper.post(context, ApiUrls.buildAppUrl("?url=user/statistics/list"), params, jsonResponseHandler);
    }

    /**
     * 身份绑定
     *
     * @param context
     * @param real_name
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle editRealName(Context context, String real_name, JsonResponseHandler jsonResponseHandler) {
        RequestParams params = buildSessionParams(context);
        // The real name is sent as given, with no trimming or validation.
        params.put("real_name", real_name);
        return HttpClientHelper.post(context, ApiUrls.buildAppUrl("?url=user/account/edit_realname"), params, jsonResponseHandler);
    }

    /**
     * 名品菜单
     *
     * @param context
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle fetchFamousMenu(Context context, JsonResponseHandler jsonResponseHandler) {
        RequestParams params = buildSessionParams(context);
        // A POST with only the session, used to load the menu that fetchFamousList's cat_id values
        // come from.
        return HttpClientHelper.post(context, ApiUrls.buildAppUrl("?url=home/famous/menu"), params, jsonResponseHandler);
    }

    /**
     * 名品列表
     *
     * @param context
     * @param cat_id
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle fetchFamousList(Context context, String cat_id, JsonResponseHandler jsonResponseHandler) {
        RequestParams params = buildSessionParams(context);
        // cat_id is forwarded as text. An empty or null value is not filtered out here.
        params.put("cat_id", cat_id);
        return HttpClientHelper.post(context, ApiUrls.buildAppUrl("?url=home/famous/list"), params, jsonResponseHandler);
    }

    /**
     * 兑换专区
     *
     * @param context
     * @param page
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle fetchExchangeGoods(Context context, int page, JsonResponseHandler jsonResponseHandler) {
        RequestParams params = buildSessionParams(context);
        // Sent through the int overload under the plain key page, not the pagination[page] form,
        // and with no count.
        params.put("page", page);
        return HttpClientHelper.post(context, ApiUrls.buildAppUrl("?url=exchange/goods/list"), params, jsonResponseHandler);
    }

    /**
     * 订单详情
     *
     * @param context
     * @param orderId
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle fetchOrderInfo(Context context, String orderId, JsonResponseHandler jsonResponseHandler) {
        RequestParams params = buildSessionParams(context);
        // Takes the order id as a String, while the lower group's fetchBuyerOrderView takes an
        // int.
        params.put("order_id", orderId);
        return HttpClientHelper.post(context, ApiUrls.buildAppUrl("?url=order/order_info"), params, jsonResponseHandler);
    }

    /**
     * 取消订单
     *
     * @param context
     * @param orderId
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle cancelOrder(Context context, String orderId, JsonResponseHandler jsonResponseHandler) {
        RequestParams params = buildSessionParams(context);
        // Shares the order_id key with fetchOrderInfo, confirmReceived and deleteOrder. Only the
        // route differs.
        params.put("order_id", orderId);
        return HttpClientHelper.post(context, ApiUrls.buildAppUrl("?url=order/cancel"), params, jsonResponseHandler);
    }

    /**
     * 兑换商品
     *
     * @param context
     * @param goods_id
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle buyExchangeGoods(Context context, String goods_id, JsonResponseHandler jsonResponseHandler) {
        RequestParams params = buildSessionParams(context);
        // Only goods_id is sent. The exchange checkout then continues through checkExchangeOrder
        // and finishExchangeFlow.
        params.put("goods_id", goods_id);
        return HttpClientHelper.post(context, ApiUrls.buildAppUrl("?url=exchange/goods/buy"), params, jsonResponseHandler);
    }

    /**
     * 兑换订单
     *
     * @param context
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle checkExchangeOrder(Context context, JsonResponseHandler jsonResponseHandler) {
        RequestParams params = buildSessionParams(context);
        // Same route as checkOrder, but it sends flow_type=EXCHANGE instead of rec_id, so the
        // server checks out the exchange flow rather than cart records.
        params.put("flow_type", "EXCHANGE");
        return HttpClientHelper.post(context, ApiUrls.buildAppUrl("?url=flow/checkOrder"), params, jsonResponseHandler);
    }

    /**
     * 兑换支付
     *
     * @param context
     * @param address_id
     * @param shipping_id
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle finishExchangeFlow(Context context, int address_id, String shipping_id, JsonResponseHandler jsonResponseHandler) {
        RequestParams params = buildSessionParams(context);
        // address_id is converted to text and shipping_id is forwarded as given. There are no
        // payment or invoice fields, unlike finishOrderFlow.
        params.put("address_id", String.valueOf(address_id));
        params.put("shipping_id", shipping_id);
        // This flag is what separates an exchange checkout from a normal one on the shared
        // flow/done route.
        params.put("flow_type", "EXCHANGE");
        return HttpClientHelper.post(context, ApiUrls.buildAppUrl("?url=flow/done"), params, jsonResponseHandler);
    }

    /**
     * 确认收货
     *
     * @param context
     * @param order_id
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle confirmReceived(Context context, String order_id, JsonResponseHandler jsonResponseHandler) {
        RequestParams params = buildSessionParams(context);
        // order_id stays a string and is forwarded unchanged.
        params.put("order_id", order_id);
        return HttpClientHelper.post(context, ApiUrls.buildAppUrl("?url=order/affirmReceived"), params, jsonResponseHandler);
    }

    /**
     * 删除订单
     *
     * @param context
     * @param order_id
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle deleteOrder(Context context, String order_id, JsonResponseHandler jsonResponseHandler) {
        RequestParams params = buildSessionParams(context);
        // Uses the same order_id key as the other order actions.
        params.put("order_id", order_id);
        return HttpClientHelper.post(context, ApiUrls.buildAppUrl("?url=order/delect"), params, jsonResponseHandler);
    }

    public static RequestHandle submitReply(Context context,List<Map<String,String>> reply,
                                            JsonResponseHandler jsonResponseHandler){
        // Unlike deleteCartItems, this starts from the session builder, so the sid goes out twice:
        // once as the flat session field and once inside the JSON.
        RequestParams params = buildSessionParams(context);
        UserBean user = UserManager.getUser();
        // 参数为多维数组，转换成 json 传递
        Map<String, Object> map = new HashMap<>();
        // An empty map is written as {} when no user or sid is stored. uid is copied only together
        // with a non-empty sid.
        Map<String, String> session = new HashMap<>();
        if (user != null && !TextUtils.isEmpty(user.sid)) {
            session.put("sid", user.sid);
            session.put("uid", user.uid);
        }
        map.put("session", session);
        // Each reply is a map of strings, so Gson writes the list as a JSON array of objects with
        // those same keys.
        map.put("reply", reply);
        // The whole payload goes in one form field named json, because the reply list and the
        // session object are nested and cannot be sent as flat fields.
        params.put("json", new Gson().toJson(map));
        return HttpClientHelper.post(context, ApiUrls.buildAppUrl("?url=reply"), params, jsonResponseHandler);
    }

    /**
     * 账户明细
     *
     * @param context
     * @param page
     * @param fildes
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle fetchAccountDetail(Context context, int page, String fildes, JsonResponseHandler jsonResponseHandler) {
        RequestParams params = buildSessionParams(context);
        // Page goes through the int overload under the pagination[page] name, and no count is
        // sent.
        params.put("pagination[page]", page);
        // fildes is forwarded under that exact spelling. The server decides what values it
        // accepts.
        params.put("fildes", fildes);
        return HttpClientHelper.post(context, ApiUrls.buildAppUrl("?url=user/account/detail"), params, jsonResponseHandler);
    }

    /**
     * 申请提现
     *
     * @param context
     * @param amount
     * @param user_note
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle applyWithdraw(Context context, String amount, String user_note, JsonResponseHandler jsonResponseHandler) {
        RequestParams params = buildSessionParams(context);
        // The amount is passed as text, so no number parsing or range check happens here. The note
        // travels unchanged.
        params.put("amount", amount);
        params.put("user_note", user_note);
        return HttpClientHelper.post(context, ApiUrls.buildAppUrl("?url=user/account/account_raply"), params, jsonResponseHandler);
    }


    /**
     * 构建基础 params
     *
     * @return
     */
    public static RequestParams buildAppBaseParams() {
        // Produces the same fields as buildBaseParams but stands as the root of the token-based
        // group, so changing one builder does not affect the other group.
        RequestParams params = new RequestParams();
        params.put("os", "android");// 系统参数
        return params;
    }

    /**
     * 构建带token的 params
     *
     * @param context
     * @return
     */
    public static RequestParams buildAppSessionParams(Context context) {
        // Builds on the base params and then adds the token, so every lower-group request carries
        // os plus the token when one is stored.
        RequestParams params = buildAppBaseParams();
        UserBean user = UserManager.getUser();
        // A null user or an empty token leaves the token field out. The request then goes out with
        // only os and the endpoint's own fields.
        if (user != null && !TextUtils.isEmpty(user.token)) {
            params.put("token", user.token);
        }
        return params;
    }

    /**
     * 用户注册
     *
     * @param context
     * @param username
     * @param password
     * @param security1
     * @param result1
     * @param security2
     * @param result2
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle registerAccount(Context context, String username, String password,
                                                String security1, String result1,
                                                String security2, String result2,String pushId,JsonResponseHandler
                                                        jsonResponseHandler){
        // Registration also starts from the token builder, so a token still stored from an earlier
        // account is sent along with the new registration.
        RequestParams params = buildAppSessionParams(context);
        params.put("username", username);
        params.put("password", password);
        // The question and answer arguments are renamed on the wire: security1 goes out as
        // question1, result1 as answer1, and so on for the second pair.
        params.put("question1", security1);
        params.put("answer1", result1);
        params.put("question2", security2);
        params.put("answer2", result2);
        // pushId is optional. Null or empty leaves push_id out entirely rather than sending a
        // blank value.
        if(!TextUtils.isEmpty(pushId)){
            params.put("push_id", pushId);
        }
        return HttpClientHelper.post(context, ApiUrls.buildMallUrl("app=account&act=register"), params,
                jsonResponseHandler);
    }

    /**
     * 用户登录
     *
     * @param context
     * @param username
     * @param password
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle loginAccount(Context context, String username, String password,String pushId,
                                             JsonResponseHandler jsonResponseHandler){
        // Any token still stored from an earlier login is sent along with the new credentials.
        RequestParams params = buildAppSessionParams(context);
        params.put("username",username);
        params.put("password",password);
        // The same optional push_id rule as registerAccount: the field is only sent when pushId
        // has text.
        if(!TextUtils.isEmpty(pushId)){
            params.put("push_id", pushId);
        }
        return HttpClientHelper.post(context, ApiUrls.buildMallUrl("app=account&act=login"), params, jsonResponseHandler);
    }

    /**
     * 修改密码
     *
     * @param context
     * @param oldPwd
     * @param newPwd
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle changePassword(Context context, String oldPwd, String newPwd,
                                               JsonResponseHandler jsonResponseHandler){
        // The stored token identifies whose password changes, so this only targets the logged-in
        // account.
        RequestParams params = buildAppSessionParams(context);
        params.put("old_pwd",oldPwd);
        params.put("new_pwd",newPwd);
        return HttpClientHelper.post(context, ApiUrls.buildMallUrl("app=account&act=change_pwd"), params, jsonResponseHandler);
    }

    /**
     * 退出登录
     *
     * @param context
     * @param pushId
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle logoutAccount(Context context, String pushId,
                                              JsonResponseHandler jsonResponseHandler){
        // The token to end comes from the stored user. It is not cleared here, so the stored user
        // stays until something else removes it.
        RequestParams params = buildAppSessionParams(context);
        // push_id is sent only when present, following the same rule as login and registration.
        if(!TextUtils.isEmpty(pushId)){
            params.put("push_id", pushId);
        }
        return HttpClientHelper.post(context, ApiUrls.buildMallUrl("app=account&act=logout"), params, jsonResponseHandler);
    }

    /**
     * 首页
     *
     * @param context
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle fetchShopIndex(Context context, JsonResponseHandler jsonResponseHandler) {
        // A GET with only os and the token, so the home content can differ depending on whether a
        // token is stored.
        RequestParams params = buildAppSessionParams(context);
        return HttpClientHelper.get(context, ApiUrls.buildMallUrl("app=shop&act=index"), params,
                jsonResponseHandler);
    }

    /**
     * 商品列表
     * @return
     */
    public static RequestHandle fetchGoodsList(Context context,int cateId,int order,int page,int count, JsonResponseHandler jsonResponseHandler) {
        // All four values are always sent, even when zero. fetchNearStores, by contrast, drops a
        // cateId of 0 or less.
        RequestParams params = buildAppSessionParams(context);
        params.put("cate_id", String.valueOf(cateId));
        params.put("order", String.valueOf(order));
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(count));
        return HttpClientHelper.get(context, ApiUrls.buildMallUrl("app=goods&act=get_list"), params,
                jsonResponseHandler);
    }

    /**
     * 商品详情
     *
     * @param context
     * @return
     */
    public static RequestHandle fetchGoodsDetail(Context context, int goodsId, JsonResponseHandler jsonResponseHandler) {
        // The int id becomes its decimal text, so 105 is sent as "105".
        RequestParams params = buildAppSessionParams(context);
        params.put("goods_id", String.valueOf(goodsId));
        return HttpClientHelper.get(context, ApiUrls.buildMallUrl("app=goods&act=detail"), params,
                jsonResponseHandler);
    }

    /**
     * 用户添加到收藏
     *
     * @param context
     * @return
     */
    public static RequestHandle addFavoriteGoods(Context context, int itemId, JsonResponseHandler jsonResponseHandler) {
        // The action, type and ajax flag are fixed in the query given to buildMallUrl, so only
        // item_id goes in the params. Both the goods and store variants of add and drop use GET.
        RequestParams params = buildAppSessionParams(context);
        params.put("item_id", String.valueOf(itemId));
        return HttpClientHelper.get(context, ApiUrls.buildMallUrl("app=my_favorite&act=add&type=goods&ajax=1"), params,
                jsonResponseHandler);
    }

    /**
     * 删除收藏商品
     *
     * @param context
     * @return
     */
    public static RequestHandle removeFavoriteGoods(Context context, int itemId, JsonResponseHandler jsonResponseHandler) {
        // Differs from addFavoriteGoods only by act=drop in the query.
        RequestParams params = buildAppSessionParams(context);
        params.put("item_id", String.valueOf(itemId));
        return HttpClientHelper.get(context, ApiUrls.buildMallUrl("app=my_favorite&act=drop&type=goods&ajax=1"), params,
                jsonResponseHandler);
    }
    /**
     * 商品收藏列表
     *
     * @param context
     * @return
     */
    public static RequestHandle fetchFavoriteGoods(Context context,int page,int count, JsonResponseHandler jsonResponseHandler) {
        // page and count are sent as text. Stores use a parallel list call, fetchFavoriteStores.
        RequestParams params = buildAppSessionParams(context);
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(count));
        return HttpClientHelper.get(context, ApiUrls.buildMallUrl("app=goods&act=my_favorite"), params,
                jsonResponseHandler);
    }

    /**
     * 加入购物车
     *
     * @param context
     * @return
     */
    public static RequestHandle addCartItem(Context context,int specId,int quantity, JsonResponseHandler jsonResponseHandler) {
        // The quantity is sent exactly as given. Zero or negative values are not checked here.
        RequestParams params = buildAppSessionParams(context);
        params.put("spec_id", String.valueOf(specId));
        params.put("quantity", String.valueOf(quantity));
        return HttpClientHelper.get(context, ApiUrls.buildMallUrl("app=cart&act=add"), params,
                jsonResponseHandler);
    }


    /**
     * 商铺商品列表
     *
     * @param context
     * @return
     */
    public static RequestHandle fetchStoreDetail(Context context,int storeId, JsonResponseHandler jsonResponseHandler) {
        // Only store_id is sent, as text, on a GET.
        RequestParams params = buildAppSessionParams(context);
        params.put("store_id", String.valueOf(storeId));
        return HttpClientHelper.get(context, ApiUrls.buildMallUrl("app=store&act=detail"), params,
                jsonResponseHandler);
    }

    /**
     * 添加收藏商铺
     *
     * @param context
     * @return
     */
    public static RequestHandle addFavoriteStore(Context context,int itemId, JsonResponseHandler jsonResponseHandler) {
        // Same shape as addFavoriteGoods, with type=store in the fixed query.
        RequestParams params = buildAppSessionParams(context);
        params.put("item_id", String.valueOf(itemId));
        return HttpClientHelper.get(context, ApiUrls.buildMallUrl("app=my_favorite&act=add&type=store&ajax=1"), params,
                jsonResponseHandler);
    }

    /**
     * 删除收藏商铺
     *
     * @param context
     * @return
     */
    public static RequestHandle removeFavoriteStore(Context context,int itemId, JsonResponseHandler jsonResponseHandler) {
        // Same as addFavoriteStore except for act=drop.
        RequestParams params = buildAppSessionParams(context);
        params.put("item_id", String.valueOf(itemId));
        return HttpClientHelper.get(context, ApiUrls.buildMallUrl("app=my_favorite&act=drop&type=store&ajax=1"), params,
                jsonResponseHandler);
    }

    /**
     * 收藏商铺列表
     *
     * @param context
     * @return
     */
    public static RequestHandle fetchFavoriteStores(Context context,int page,int count, JsonResponseHandler jsonResponseHandler) {
        // Mirrors fetchFavoriteGoods, with the store route.
        RequestParams params = buildAppSessionParams(context);
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(count));
        return HttpClientHelper.get(context, ApiUrls.buildMallUrl("app=store&act=my_favorite"), params,
                jsonResponseHandler);
    }

    /**
     * 购物车列表
     *
     * @param context
     * @return
     */
    public static RequestHandle fetchCart(Context context, JsonResponseHandler jsonResponseHandler) {
        // No fields of its own. The cart returned belongs to the stored token.
        RequestParams params = buildAppSessionParams(context);
        return HttpClientHelper.get(context, ApiUrls.buildMallUrl("app=cart&act=index"), params,
                jsonResponseHandler);
    }

    /**
     * 收货地址列表
     *
     * @param context
     * @return
     */
    public static RequestHandle fetchAddressBook(Context context, JsonResponseHandler jsonResponseHandler) {
        // A GET with only the token, returning the saved addresses whose ids the address edit and
        // order calls use.
        RequestParams params = buildAppSessionParams(context);
        return HttpClientHelper.get(context, ApiUrls.buildMallUrl("app=my_address&act=index"), params,
                jsonResponseHandler);
    }


    /**
     * 添加新地址
     *
     * @param context
     * @return
     */
    public static RequestHandle addAddressApp(Context context,int provinceId,int cityId,int districtId,
                                              String address,String consignee,String phone,boolean isDefault,
                                           JsonResponseHandler jsonResponseHandler) {
        // Keys are flat here (province_id, phone_mob, is_default), not the address[...] form of
        // addAddress, and regions are sent as numeric ids rather than names.
        RequestParams params = buildAppSessionParams(context);
        params.put("province_id", String.valueOf(provinceId));
        params.put("city_id", String.valueOf(cityId));
        params.put("district_id", String.valueOf(districtId));
        params.put("address", address);
        params.put("consignee", consignee);
        params.put("phone_mob", phone);
        // The boolean becomes "1" for a default address and "0" otherwise.
        params.put("is_default", String.valueOf(isDefault ? 1 : 0));
        return HttpClientHelper.post(context, ApiUrls.buildMallUrl("app=my_address&act=add"), params,
                jsonResponseHandler);
    }

    /**
     * 编辑地址
     *
     * @param context
     * @return
     */
    public static RequestHandle editAddressApp(Context context,int addrId,int provinceId,int cityId,int districtId,
                                               String address,String consignee,String phone,boolean isDefault,
                                            JsonResponseHandler jsonResponseHandler) {
        RequestParams params = buildAppSessionParams(context);
        // addr_id picks the address to change. The remaining keys must stay identical to
        // addAddressApp.
        params.put("addr_id", String.valueOf(addrId));
        params.put("province_id", String.valueOf(provinceId));
        params.put("city_id", String.valueOf(cityId));
        params.put("district_id", String.valueOf(districtId));
        params.put("address", address);
        params.put("consignee", consignee);
        params.put("phone_mob", phone);
        // Same "1"/"0" encoding for the default flag as addAddressApp.
        params.put("is_default", String.valueOf(isDefault ? 1 : 0));
        return HttpClientHelper.post(context, ApiUrls.buildMallUrl("app=my_address&act=edit"), params,
                jsonResponseHandler);
    }

    /**
     * 删除地址
     *
     * @param context
     * @return
     */
    public static RequestHandle deleteAddressApp(Context context,int addrId, JsonResponseHandler jsonResponseHandler) {
        // Deletes by addr_id, the same key editAddressApp uses, and sends it as a POST.
        RequestParams params = buildAppSessionParams(context);
        params.put("addr_id", String.valueOf(addrId));
        return HttpClientHelper.post(context, ApiUrls.buildMallUrl("app=my_address&act=drop"), params,
                jsonResponseHandler);
    }


    /**
     * 购物车修改数量
     *
     * @param context
     * @return
     */
    public static RequestHandle updateCartQuantity(Context context,int specId,int quantity, JsonResponseHandler jsonResponseHandler) {
        // Shares its spec_id and quantity fields with addCartItem. The route decides whether the
        // quantity is added or set.
        RequestParams params = buildAppSessionParams(context);
        params.put("spec_id", String.valueOf(specId));
        params.put("quantity", String.valueOf(quantity));
        return HttpClientHelper.get(context, ApiUrls.buildMallUrl("app=cart&act=update"), params,
                jsonResponseHandler);
    }

    /**
     * 购物车删除
     *
     * @param context
     * @return
     */
    public static RequestHandle dropCartItem(Context context,String recId, JsonResponseHandler jsonResponseHandler) {
        // rec_id is a string here and is forwarded unchanged on a GET.
        RequestParams params = buildAppSessionParams(context);
        params.put("rec_id", recId);
        return HttpClientHelper.get(context, ApiUrls.buildMallUrl("app=cart&act=drop"), params,
                jsonResponseHandler);
    }


    /**
     * 购物车下单付款
     *
     * @param context
     * @return
     */
    public static RequestHandle submitCartOrder(Context context,String specIds, JsonResponseHandler jsonResponseHandler) {
        // specIds is one string, so the caller joins the chosen spec ids into whatever format the
        // server expects.
        RequestParams params = buildAppSessionParams(context);
        params.put("spec_ids",specIds);
        // This is the only request whose address is a full literal rather than one built by
        // ApiUrls.buildMallUrl, so a host change made in ApiUrls does not reach it.
        return HttpClientHelper.get(context, "https://www.shop.example/apis/index.php?app=order&act=index&goods=cart", params,
                jsonResponseHandler);
    }


    /**
     * 优惠券
     *
     * @param context
     * @return
     */
    public static RequestHandle fetchCoupons(Context context, JsonResponseHandler jsonResponseHandler) {
        // store_id=0 is fixed in the query, so no store is picked by the caller.
        RequestParams params = buildAppSessionParams(context);
        return HttpClientHelper.get(context, ApiUrls.buildMallUrl("app=my_coupon&act=index&store_id=0"), params,
                jsonResponseHandler);
    }


    /**
     * 优惠券删除
     *
     * @param context
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle dropCoupon(Context context,String id, JsonResponseHandler jsonResponseHandler) {
        // The coupon id is forwarded as the caller's string.
        RequestParams params = buildAppSessionParams(context);
        params.put("id", id);
        return HttpClientHelper.get(context, ApiUrls.buildMallUrl("app=my_coupon&act=drop"), params,
                jsonResponseHandler);
    }


    /**
     * 下订单
     *
     * @param context
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle createOrder(Context context,int addrId,String data, JsonResponseHandler jsonResponseHandler) {
        // data is an already-built string passed on verbatim, so its structure is decided entirely
        // by the caller.
        RequestParams params = buildAppSessionParams(context);
        params.put("data",data);
        params.put("addr_id",String.valueOf(addrId));
        return HttpClientHelper.post(context, ApiUrls.buildMallUrl("app=order&act=create"), params,
                jsonResponseHandler);
    }


    /**
     * 订单列表
     *
     * @param context
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle fetchBuyerOrders(Context context,String type,
                                                 JsonResponseHandler jsonResponseHandler) {
        // type is forwarded unchanged and selects which orders come back.
        RequestParams params = buildAppSessionParams(context);
        params.put("type",type);
        // Always asks for page 1 with a count of 1000, so one call returns at most 1000 orders,
        // and this method never requests a later page.
        params.put("page",String.valueOf(1));
        params.put("count",String.valueOf(1000));
        return HttpClientHelper.get(context, ApiUrls.buildMallUrl("app=buyer_order&act=index"), params,
                jsonResponseHandler);
    }

    /**
     * 订单信息
     *
     * @param context
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle fetchBuyerOrderView(Context context,int orderId,
                                                 JsonResponseHandler jsonResponseHandler) {
        // The int id is sent as text, for example 88 as "88".
        RequestParams params = buildAppSessionParams(context);
        params.put("order_id",String.valueOf(orderId));
        return HttpClientHelper.get(context, ApiUrls.buildMallUrl("app=buyer_order&act=view"), params,
                jsonResponseHandler);
    }

    /**
     * 取消订单
     *
     * @param context
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle cancelBuyerOrder(Context context,int orderId,
                                                    JsonResponseHandler jsonResponseHandler) {
        // Cancels with a GET, unlike the upper group's cancelOrder, which POSTs.
        RequestParams params = buildAppSessionParams(context);
        params.put("order_id",String.valueOf(orderId));
        return HttpClientHelper.get(context, ApiUrls.buildMallUrl("app=buyer_order&act=cancel_order"), params,
                jsonResponseHandler);
    }


    /**
     * 商铺分类列表
     *
     * @param context
     * @return
     */
    public static RequestHandle fetchShopCategories(Context context, JsonResponseHandler jsonResponseHandler) {
        // A GET with only the token. The category ids it returns feed the cateId parameters of the
        // store list calls.
        RequestParams params = buildAppSessionParams(context);
        return HttpClientHelper.get(context, ApiUrls.buildMallUrl("app=shop&act=category"), params,
                jsonResponseHandler);
    }

    /**
     * 附近店铺列表
     *
     * @param context
     * @return
     */
    public static RequestHandle fetchNearStores(Context context, int cateId, int regionId, String order,int page,
                                                int count, JsonResponseHandler jsonResponseHandler) {
        // cateId and regionId are sent only when above 0, and order only when it is non-empty, so
        // 0, a negative id or an empty string means no filter. For example, cateId 0, regionId 5
        // and order "" send only region_id 5 plus page and count.
        RequestParams params = buildAppSessionParams(context);
        if (cateId > 0) {
            params.put("cate_id", String.valueOf(cateId));
        }
        if (!TextUtils.isEmpty(order)) {
            params.put("order", order);
        }
        if (regionId > 0) {
            params.put("region_id", String.valueOf(regionId));
        }
        // page and count are always sent, unlike the optional filters above.
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(count));
        return HttpClientHelper.get(context, ApiUrls.buildMallUrl("app=store&act=near"), params,
                jsonResponseHandler);
    }


    /**
     * 附近店铺列表
     *
     * @param context
     * @return
     */
    public static RequestHandle fetchNearStoresByLocation(Context context, int cateId, String lng, String lat, int distance
            , String order, int page,
            int count, JsonResponseHandler jsonResponseHandler) {
        // The coordinates are sent only as a pair: if either lng or lat is empty, both are left
        // out and the call falls back to the non-location filters.
        RequestParams params = buildAppSessionParams(context);
        if( !TextUtils.isEmpty(lng) && !TextUtils.isEmpty(lat) ){
            params.put("lng", lng);
            params.put("lat", lat);
        }
        if (cateId > 0) {
            params.put("cate_id", String.valueOf(cateId));
        }
        if (!TextUtils.isEmpty(order)) {
            params.put("order", order);
        }
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(count));
        // distance is always sent, even when no coordinates are.
        params.put("distance", String.valueOf(distance));
        return HttpClientHelper.get(context, ApiUrls.buildMallUrl("app=store&act=near"), params,
                jsonResponseHandler);
    }

    /**
     * 显示位置距离的店铺列表
     *
     * @param context
     * @return
     */
    public static RequestHandle fetchNearStoresWithDistance(Context context, String lng,
                                                                                       String lat,int cateId,
                                                                                       JsonResponseHandler jsonResponseHandler) {
        // Shares the near-store route with fetchNearStores and fetchNearStoresByLocation and uses
        // the same pair rule for lng and lat.
        RequestParams params = buildAppSessionParams(context);
        if( !TextUtils.isEmpty(lng) && !TextUtils.isEmpty(lat) ){
            params.put("lng", lng);
            params.put("lat", lat);
        }

        // Logs the raw inputs before any filtering, so empty coordinates and a cateId of 0 still
        // appear in the log even though they are not sent.
        Logger.log("lng:" + lng);
        Logger.log("lat:" + lat);
        Logger.log("cate_id:" + cateId);
        if (cateId > 0) {
            params.put("cate_id", String.valueOf(cateId));
        }
        // Everything except the coordinates and category is fixed: sorted by distance, page 1 and
        // count 9999, so one response holds up to 9999 stores.
        params.put("order", "distance");
        params.put("page", String.valueOf(1));
        params.put("count", String.valueOf(9999));
        // The distance value is a fixed constant, not a caller argument.
        params.put("distance", String.valueOf(400000000));
        return HttpClientHelper.get(context, ApiUrls.buildMallUrl("app=store&act=near"), params,
                jsonResponseHandler);
    }

    /**
     * 店铺分类、区域列表
     *
     * @param context
     * @return
     */
    public static RequestHandle fetchStoresByCateRegion(Context context, int cateId, int regionId, int page,
                                                int count, JsonResponseHandler jsonResponseHandler) {
        // Another caller of the near-store route, this one without coordinates.
        RequestParams params = buildAppSessionParams(context);
        Logger.log("cate_id:" + cateId);
        Logger.log("regionId:" + regionId);
        // Unlike fetchNearStores, cate_id and region_id are always sent, even when 0 or negative.
        params.put("cate_id", String.valueOf(cateId));
        params.put("region_id", String.valueOf(regionId));
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(count));
        return HttpClientHelper.get(context, ApiUrls.buildMallUrl("app=store&act=near"), params,
                jsonResponseHandler);
    }


    /**
     * 个人信息
     *
     * @param context
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle fetchUserInfoApp(Context context, JsonResponseHandler jsonResponseHandler) {
        // The lower group's user info call. The user is identified only by the stored token.
        RequestParams params = buildAppSessionParams(context);
        return HttpClientHelper.get(context, ApiUrls.buildMallUrl("app=account&act=user_info"), params, jsonResponseHandler);
    }


    /**
     * 搜索商铺列表
     *
     * @param context
     * @return
     */
    public static RequestHandle searchStores(Context context, String keyword, int page,
                                             int count, JsonResponseHandler jsonResponseHandler) {
        // A POST, unlike most lower-group reads. The keyword is sent unchanged.
        RequestParams params = buildAppSessionParams(context);
        params.put("keyword", keyword);
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(count));
        return HttpClientHelper.post(context, ApiUrls.buildMallUrl("app=store&act=search"), params,
                jsonResponseHandler);
    }

    /**
     * 搜索商铺商品列表
     *
     * @param context
     * @return
     */
    public static RequestHandle searchGoodsInStore(Context context, int storeId, String keyword, int page,
                                             int count, JsonResponseHandler jsonResponseHandler) {
        // Logs store_id and keyword before sending them.
        RequestParams params = buildAppSessionParams(context);
        Logger.log("store_id:" + storeId);
        Logger.log("keyword:" + keyword);
        // Shares the goods search route with searchGoods. store_id narrows the search to one
        // store.
        params.put("store_id", String.valueOf(storeId));
        params.put("keyword", keyword);
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(count));
        return HttpClientHelper.post(context, ApiUrls.buildMallUrl("app=goods&act=search"), params,
                jsonResponseHandler);
    }

    /**
     * 搜索商品列表
     *
     * @param context
     * @return
     */
    public static RequestHandle searchGoods(Context context, String keyword, int page,
                                             int count, JsonResponseHandler jsonResponseHandler) {
        // Same route as searchGoodsInStore but without store_id.
        RequestParams params = buildAppSessionParams(context);
        params.put("keyword", keyword);
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(count));
        return HttpClientHelper.post(context, ApiUrls.buildMallUrl("app=goods&act=search"), params,
                jsonResponseHandler);
    }


    /**
     * 搜索商品列表 store_id行为
     *
     * @param context
     * @return
     */
    public static RequestHandle fetchGoodsByAct(Context context, String act,int storeId,int page,
                                            int count, JsonResponseHandler jsonResponseHandler) {
        // The act is a form field rather than part of the query given to buildMallUrl, which
        // carries only app=goods, so the caller's act string picks the server action.
        RequestParams params = buildAppSessionParams(context);
        params.put("act", act);
        params.put("store_id", String.valueOf(storeId));
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(count));
        return HttpClientHelper.post(context, ApiUrls.buildMallUrl("app=goods"), params,
                jsonResponseHandler);
    }


    /**
     * 头像更换
     */
    public static RequestHandle uploadAppPortrait(
            Context context, File file,JsonResponseHandler jsonResponseHandler)
            throws FileNotFoundException {
        // Same multipart upload as uploadPortrait, but authenticated by token. A missing file
        // throws FileNotFoundException before anything is sent.
        RequestParams params =  buildAppSessionParams(context);
        params.put("portrait", file);
        return HttpClientHelper.post(context, ApiUrls.buildMallUrl("app=account&act=portrait"), params,
                jsonResponseHandler);
    }


    /**
     * 激活用户
     *
     * @param context
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle activateAccount(Context context, String token,
                                                JsonResponseHandler jsonResponseHandler){
        // The builder may already have put the stored token, and this put replaces it under the
        // same key, so the token argument is the one sent.
        RequestParams params = buildAppSessionParams(context);
        params.put("token",token);
        return HttpClientHelper.post(context, ApiUrls.buildMallUrl("app=account&act=activity"), params, jsonResponseHandler);
    }

    /**
     * 领取优惠券
     *
     * @param context
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle fetchCouponGet(Context context,int id, JsonResponseHandler jsonResponseHandler) {
        // The coupon id is sent as text on a GET.
        RequestParams params = buildAppSessionParams(context);
        params.put("id", String.valueOf(id));
        return HttpClientHelper.get(context, ApiUrls.buildMallUrl("app=store&act=get_coupon"), params,
                jsonResponseHandler);
    }

    /**
     * 优惠商品
     *
     * @param context
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle fetchPromotionGoods(Context context,int promotionId, int page,
                                                    int count, JsonResponseHandler jsonResponseHandler) {
        // promotion_id, page and count are all sent as decimal text.
        RequestParams params = buildAppSessionParams(context);
        params.put("promotion_id", String.valueOf(promotionId));
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(count));
        return HttpClientHelper.post(context, ApiUrls.buildMallUrl("app=goods&act=promotion_list"), params,
                jsonResponseHandler);
    }

    /**
     * 立即购买
     * @param context
     * @return
     */
    public static RequestHandle buyNow(Context context,int specId,int quantity, JsonResponseHandler jsonResponseHandler) {
        // Sends the same spec_id and quantity pair as addCartItem but on the buy_now route, so the
        // item does not go through the cart.
        RequestParams params = buildAppSessionParams(context);
        params.put("spec_id", String.valueOf(specId));
        params.put("quantity", String.valueOf(quantity));
        return HttpClientHelper.get(context, ApiUrls.buildMallUrl("app=order&act=buy_now"), params,
                jsonResponseHandler);
    }

    /**
     * 立即购买下单
     * @param context
     * @return
     */
    public static RequestHandle createOrderNow(Context context,int addrId,String data, JsonResponseHandler jsonResponseHandler) {
        // The immediate-purchase counterpart of createOrder. Its fields match, with addr_id as
        // text and data passed unchanged.
        RequestParams params = buildAppSessionParams(context);
        params.put("addr_id", String.valueOf(addrId));
        params.put("data",data);
        return HttpClientHelper.post(context, ApiUrls.buildMallUrl("app=order&act=create_now"), params,
                jsonResponseHandler);
    }

    /**
     * 消息列表
     * @param context
     * @return
     */
    public static RequestHandle fetchMessages(Context context,int page,
                                            int count, JsonResponseHandler jsonResponseHandler) {
        // page and count become text. The messages belong to the stored token.
        RequestParams params = buildAppSessionParams(context);
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(count));
        return HttpClientHelper.post(context, ApiUrls.buildMallUrl("app=account&act=message"), params,
                jsonResponseHandler);
    }

    /**
     * 物流评价
     * @param context
     * @return
     */
    public static RequestHandle evaluateOrder(Context context,String data,
                                              JsonResponseHandler jsonResponseHandler) {
        // The evaluation data is one caller-built string, forwarded unchanged.
        RequestParams params = buildAppSessionParams(context);
        params.put("data",data);
        return HttpClientHelper.post(context, ApiUrls.buildMallUrl("app=buyer_order&act=evaluate"), params,
                jsonResponseHandler);
    }

    /**
     * 商品评论列表
     * @param context
     * @return
     */
    public static RequestHandle fetchGoodsComments(Context context,int goodsId,
                                                int page,int count,
                                              JsonResponseHandler jsonResponseHandler) {
        // goods_id, page and count are sent as text on a GET.
        RequestParams params = buildAppSessionParams(context);
        params.put("goods_id",String.valueOf(goodsId));
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(count));
        return HttpClientHelper.get(context, ApiUrls.buildMallUrl("app=goods&act=comments"), params,
                jsonResponseHandler);
    }

    /**
     * 热门关键词
     * @param context
     * @return
     */
    public static RequestHandle fetchHotSearch(Context context,
                                                  JsonResponseHandler jsonResponseHandler) {
        // A GET with only os and the token.
        RequestParams params = buildAppSessionParams(context);
        return HttpClientHelper.get(context, ApiUrls.buildMallUrl("app=shop&act=hot_search"), params,
                jsonResponseHandler);
    }

    /**
     * 支付宝付款
     * @param context
     * @return
     */
    public static RequestHandle payAlipayOrder(Context context, int order_id,
                                               JsonResponseHandler jsonResponseHandler){
        // Takes a numeric order id and sends it as text.
        RequestParams params = buildAppSessionParams(context);
        params.put("order_id",String.valueOf(order_id));
        return HttpClientHelper.post(context, ApiUrls.buildMallUrl("app=alipay&act=index"), params,
                jsonResponseHandler);
    }

    /**
     * 支付宝付款
     * @param context
     * @return
     */
    public static RequestHandle payAlipayOrderByNo(Context context, String order_id,
                                               JsonResponseHandler jsonResponseHandler){
        // Same route and key as payAlipayOrder. This variant takes the order identifier as a
        // string and sends it unchanged, so it also works with a non-numeric order number.
        RequestParams params = buildAppSessionParams(context);
        params.put("order_id",order_id);
        return HttpClientHelper.post(context, ApiUrls.buildMallUrl("app=alipay&act=index"), params,
                jsonResponseHandler);
    }

    /**
     * 商铺商品分类列表
     * @param context
     * @param storeId
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle fetchGoodsCategories(Context context,int storeId,
                                               JsonResponseHandler jsonResponseHandler){
        // store_id goes through RequestParams' int overload rather than String.valueOf. The text
        // sent is the same either way.
        RequestParams params = buildAppSessionParams(context);
        params.put("store_id",storeId);
        return HttpClientHelper.post(context, ApiUrls.buildMallUrl("app=store&act=goods_cate"), params,
                jsonResponseHandler);
    }

    /**
     * 商铺商品分类列表
     * @param context
     * @param cateId
     * @param page
     * @param count
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle fetchGoodsByCate(Context context,int cateId,int page,
                                                     int count,
                                                     JsonResponseHandler jsonResponseHandler){
        // Goes by a category id alone, with no store_id; the id comes from fetchGoodsCategories.
        RequestParams params = buildAppSessionParams(context);
        params.put("cate_id",String.valueOf(cateId));
        params.put("page",String.valueOf(page));
        params.put("count",String.valueOf(count));

        return HttpClientHelper.get(context, ApiUrls.buildMallUrl("app=store&act=get_goods_by_cate"), params,
                jsonResponseHandler);
    }

    /**
     * 找回密码
     * @param context
     * @param username
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle findPassword(Context context,String username,
                                                 JsonResponseHandler jsonResponseHandler){
        // Sends only the username, on a GET. Any answers are supplied later by resetPasswordApp.
        RequestParams params = buildAppSessionParams(context);
        params.put("username",username);

        return HttpClientHelper.get(context, ApiUrls.buildMallUrl("app=account&act=find_pwd"), params,
                jsonResponseHandler);
    }
    /**
     * 重新设置密码
     * @param context
     * @param username
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle resetPasswordApp(Context context,String username,String password,String security1,String result1,
                                             JsonResponseHandler jsonResponseHandler){
        // Sends the username, the new password and two answer fields taken from the caller's
        // arguments, on a POST.
        RequestParams params = buildAppSessionParams(context);
        params.put("username",username);
        params.put("password", password);
        params.put("answer1", security1);
        params.put("answer2",result1);

        return HttpClientHelper.post(context, ApiUrls.buildMallUrl("app=account&act=reset_pwd"), params,
                jsonResponseHandler);
    }

    /**
     *申请认证
     * @param context
     * @param jsonResponseHandler
     * @return
     */
    public static RequestHandle applyStore(Context context,String contactName,String mobile,String message
            ,String qq,String address,String storeType,String storeName,JsonResponseHandler jsonResponseHandler){
        // Every field is forwarded as a string with no optional checks, so empty values are still
        // sent under their keys.
        RequestParams params = buildAppSessionParams(context);
        params.put("contact_name",contactName);
        params.put("mobile",mobile);
        params.put("message",message);
        params.put("qq",qq);
        params.put("address",address);
        params.put("store_type",storeType);
        params.put("store_name",storeName);

        return HttpClientHelper.post(context, ApiUrls.buildMallUrl("app=shop&act=apply"), params,
                jsonResponseHandler);
    }


}

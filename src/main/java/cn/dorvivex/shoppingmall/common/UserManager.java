/*
 * Keeps the logged-in user as a JSON UserBean under the "user" preference key, and a stored value
 * means the user is logged in. saveUser keeps the earlier sid when the new object has none. logout
 * removes the user together with the uid and the browsing history. The broadcast helpers announce
 * login, logout and profile changes.
 */
package cn.dorvivex.shoppingmall.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.dorvivex.shoppingmall.MyApplication;
import cn.dorvivex.shoppingmall.bean.UserBean;
import cn.dorvivex.shoppingmall.ui.LogintActivity;

import com.google.gson.Gson;

/**
 * 登录用户管理
 */
public class UserManager {

    public static final String ACTION_LOGIN = "cn.dorvivex.f_shop.action.login";
    public static final String ACTION_LOGOUT = "cn.dorvivex.f_shop.action.OGOUTlogout";
    public static final String ACTION_USER_INFO_CHANGED = "cn.dorvivex.f_shop.action.user_information_change";

    /**
     * 获取本地保存的User数据
     * @return User
     */
    public static UserBean getUser(){
        // The default is null, so a missing key and an empty string both read as logged out.
        String userString = MyApplication.getPreferences().getString("user",null);
        if(!TextUtils.isEmpty(userString)){
            return new Gson().fromJson(userString,UserBean.class);
        }else {
            return null;
        }
    }

    /**
     * 将User对象序列化并保存
     * @param user User对象
     */
    public static void saveUser(UserBean user){
        // 如果sid为空，则取出本地存储中的值
        if(TextUtils.isEmpty(user.sid)) {
            // For example, a profile refresh that returns no sid keeps the session id of the saved
            // user; if no user is saved, the sid stays empty.
            UserBean localUser = getUser();
            if(localUser != null) {
                user.sid = localUser.sid;
            }
        }
        SharedPreferences sp = MyApplication.getPreferences();
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("user", new Gson().toJson(user));
        editor.commit();
        editor.clear();
    }

    /**
     * 是否已经登录
     * @return 如果已登录，则返回true，否则返回false
     */
    public static boolean isLoggedIn(){
        return getUser() != null;
    }

    /**
     * 检查登录状态，如果未登录，则跳转去登录界面
     * @param context 上下文
     * @return 已登录返回true，否则返回false
     */
    public static boolean checkLogin(Context context){
        boolean needLogin = false;
        // Returns true when a user is saved; otherwise it starts the login screen and returns
        // false.
        if(getUser() == null){
            context.startActivity(new Intent(context,LogintActivity.class));
        }else {
            needLogin = true;
        }
        return needLogin;
    }


    /**
     * 发送广播通知用户已经成功登录
     * @param context 上下文
     */
    public static void sendLoginBroadcast(Context context){
        context.sendBroadcast(new Intent(ACTION_LOGIN));
    }

    /**
     * 注销登录
     */
    public static void logout(Context context){
        SharedPreferences sp = MyApplication.getPreferences();
        SharedPreferences.Editor editor = sp.edit();
        // putString with null removes the key, so getUser then returns null and isLoggedIn becomes
        // false.
        editor.putString("user", null);
        editor.putString("uid", "");
        // Clearing "history" also empties GoodsHistory, so the next user starts with no browsing
        // history.
        editor.putString("history", "");
        editor.commit();
        editor.clear();
        context.sendBroadcast(new Intent(ACTION_LOGOUT));
    }

    /**
     * 发送用户资料被修改的广播
     */
    public static void sendUserInfoChanged(Context context){
        context.sendBroadcast(new Intent(ACTION_USER_INFO_CHANGED));
    }
}

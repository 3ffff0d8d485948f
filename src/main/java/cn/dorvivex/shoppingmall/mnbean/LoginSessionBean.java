/*
 * Serializable pair of Strings with getters and setters; both stay null until set.
 */
package cn.dorvivex.shoppingmall.mnbean;

import java.io.Serializable;

/**
 * 功能：登录返回的会话，uid为用户id，sid为会话id
 */
public class LoginSessionBean implements Serializable {
    private String uid;
    private String sid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}

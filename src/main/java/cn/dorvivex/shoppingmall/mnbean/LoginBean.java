/*
 * Wraps the session object returned by login behind a getter and setter. toString prints it
 * nested, or "null" when no session is set.
 */
package cn.dorvivex.shoppingmall.mnbean;

import java.io.Serializable;

/**
 * 功能：登录
 */
public class LoginBean implements Serializable {
    private LoginSessionBean session;

    public LoginSessionBean getSession() {
        return session;
    }

    public void setSession(LoginSessionBean session) {
        this.session = session;
    }

    @Override
    public String toString() {
        return "LoginBean{" +
                "session=" + session +
                '}';
    }
}

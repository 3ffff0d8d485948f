package cn.dorvivex.shoppingmall.bean;

import com.google.gson.Gson;

/**
 * Every subclass inherits this toString, which returns Gson toJson of the object.
 */
public class BaseBean {
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

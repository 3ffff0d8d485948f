package cn.dorvivex.shoppingmall.bean;

import com.b.b.k;

/**
 * Every subclass inherits this toString, which returns k().b of the object.
 */
public class BaseBean {
    @Override
    public String toString() {
        return new k().b(this);
    }
}

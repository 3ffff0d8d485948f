/*
 * Carries a request's result as a success flag and an error text through plain accessors.
 */
package cn.dorvivex.shoppingmall.mnbean;

import java.io.Serializable;

/**
 * 功能：请求状态，succeed为1表示成功，否则error_desc为错误描述
 */
public class StatusBean implements Serializable {
    /**
     * An int field starts at 0, which the class rule counts as failure.
     */
    private int succeed;
    private String error_desc;

    public int getSucceed() {
        return succeed;
    }

    public void setSucceed(int succeed) {
        this.succeed = succeed;
    }

    public String getError_desc() {
        return error_desc;
    }

    public void setError_desc(String error_desc) {
        this.error_desc = error_desc;
    }
}

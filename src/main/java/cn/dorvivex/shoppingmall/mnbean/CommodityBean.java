/*
 * Wraps a response in two parts, a data object and a status object, each behind a plain getter and
 * setter. toString prints both through their own toString, and a field that is unset prints as
 * "null".
 */
package cn.dorvivex.shoppingmall.mnbean;

import java.io.Serializable;

/**
 * 功能：商品评论的实体类
 */
public class CommodityBean implements Serializable {
    private CommodityDataBean data;
    private CommodityStatusBean status;

    public CommodityDataBean getData() {
        return data;
    }

    public void setData(CommodityDataBean data) {
        this.data = data;
    }

    public CommodityStatusBean getStatus() {
        return status;
    }

    public void setStatus(CommodityStatusBean status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "CommodityBean{" +
                "data=" + data +
                ", status=" + status +
                '}';
    }
}

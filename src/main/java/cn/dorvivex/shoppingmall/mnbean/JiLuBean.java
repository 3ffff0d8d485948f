/*
 * Holds a points ledger: two amount totals as strings and a list of Detail rows, each giving the
 * type, time, amount and description of one change.
 */
package cn.dorvivex.shoppingmall.mnbean;

import cn.dorvivex.shoppingmall.bean.BaseBean;

import java.util.List;

/**
 * 功能：积分记录实体类
 * 类型：对象
 * 名称：JiLuBean.java
 *
 * 记录积分流水
 *
 */
public class JiLuBean extends BaseBean {

    public String integral_amount;
    public String surplus_amount;
    public List<Detail> detail;

    public class Detail {
        public String type;
        public String change_time;
        public String amount;
        public String change_desc;
    }
}

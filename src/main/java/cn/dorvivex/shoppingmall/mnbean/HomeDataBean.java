/*
 * Holds the home page data: a list of ad entries under index_ad and a list of topic entries, each
 * behind a getter and setter. toString prints both lists through List's own toString.
 */
package cn.dorvivex.shoppingmall.mnbean;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：代表商品的首页数据JSON串的实体类
 */

public class HomeDataBean implements Serializable{
    private List<HomeDataIndex_adBean> index_ad;

    private List<HomeDataTopicBean> topic;

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it also changes this
     * bean.
     */
    public List<HomeDataIndex_adBean> getIndex_ad() {
        return index_ad;
    }

    public void setIndex_ad(List<HomeDataIndex_adBean> index_ad) {
        this.index_ad = index_ad;
    }

    public List<HomeDataTopicBean> getTopic() {
        return topic;
    }

    public void setTopic(List<HomeDataTopicBean> topic) {
        this.topic = topic;
    }

    @Override
    public String toString() {
        return "HomeDataBean{" +
                "index_ad=" + index_ad +
                ", topic=" + topic +
                '}';
    }
}

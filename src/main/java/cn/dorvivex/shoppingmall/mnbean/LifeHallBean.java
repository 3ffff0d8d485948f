/*
 * Serializable holder of a title, the topic_img String and a list of GoodsListBean. Since it is
 * Serializable, each item in list must be Serializable too, and GoodsListBean is.
 */
package cn.dorvivex.shoppingmall.mnbean;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：专题（生活馆），标题、专题图片和商品列表
 */
public class LifeHallBean implements Serializable {
    private String title;
    private String topic_img;
    private List<GoodsListBean> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTopic_img() {
        return topic_img;
    }

    public void setTopic_img(String topic_img) {
        this.topic_img = topic_img;
    }

    public List<GoodsListBean> getList() {
        return list;
    }

    public void setList(List<GoodsListBean> list) {
        this.list = list;
    }
}

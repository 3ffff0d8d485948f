/*
 * Serializable holder of two Strings. topic_id is text, not a number, so callers compare it as a
 * string.
 */
package cn.dorvivex.shoppingmall.mnbean;

import java.io.Serializable;

/**
 * 功能：首页专题，topic_id为专题id，picurl为图片地址
 */
public class HomeDataTopicBean implements Serializable {
    private String topic_id;
    private String picurl;

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }
}

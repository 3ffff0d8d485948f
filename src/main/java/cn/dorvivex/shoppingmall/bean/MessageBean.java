/*
 * Message entry with title, summary, time and an HTML body, all strings.
 */
package cn.dorvivex.shoppingmall.bean;

public class MessageBean extends BaseBean {
    public String summary;
    public String time;
    public String title;
    public String html;
}

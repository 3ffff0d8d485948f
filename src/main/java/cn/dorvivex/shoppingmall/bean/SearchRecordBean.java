/*
 * Holds one search keyword with a long timestamp value.
 */
package cn.dorvivex.shoppingmall.bean;

public class SearchRecordBean extends BaseBean {
    public String keyword;
    public long timestamp;
}

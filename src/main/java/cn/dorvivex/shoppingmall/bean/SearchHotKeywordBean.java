/*
 * Holds one hot search keyword together with an integer type.
 */
package cn.dorvivex.shoppingmall.bean;

public class SearchHotKeywordBean extends BaseBean {
    public String keyword;
    public int type;
}

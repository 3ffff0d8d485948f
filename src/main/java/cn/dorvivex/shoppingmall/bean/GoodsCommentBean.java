/*
 * Comment record with buyer, text and two int scores; it does not extend BaseBean.
 */
package cn.dorvivex.shoppingmall.bean;

public class GoodsCommentBean {
        public String buyer_name;
        public String add_time;
        public String comment;
        public int buyer_id;
        public int evaluation;
        public int efficiency;
}

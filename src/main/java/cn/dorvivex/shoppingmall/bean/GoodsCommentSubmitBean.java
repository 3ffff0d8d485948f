/*
 * Payload for rating an order: the order id plus one Evaluation per record, each keyed by rec_id
 * with scores and comment text.
 */
package cn.dorvivex.shoppingmall.bean;

import java.util.List;

public class GoodsCommentSubmitBean {
    public int order_id;
    public List<Evaluation> evaluations;

    public class Evaluation{
        public int rec_id;
        public int evaluation;
        public String comment;
        public int service;
        public int efficiency;
    }
}

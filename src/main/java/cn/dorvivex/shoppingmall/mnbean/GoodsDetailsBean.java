/*
 * Holds the detail view of one goods item. Prices are strings, pictures come in three sizes, and a
 * list of specifications gives each spec name its own list of selectable values, each value with
 * its price data.
 */
package cn.dorvivex.shoppingmall.mnbean;

import cn.dorvivex.shoppingmall.bean.BaseBean;

import java.util.List;

/**
 * 功能：商品详情实体类
 */

public class GoodsDetailsBean extends BaseBean{
    /**
     * collected is an int flag; the shown code does not fix which values it takes.
     */
    public int collected;
    public String shop_price;   //本店价格
    public String id;   //货品ID
    public String goods_desc;
    public String market_price;
    public String goods_name;
    public int comment_rank;
    public List<GoodsDetailPicturesBean> pictures;
    public List<GoodsSpec> specification;

    public class GoodsDetailPicturesBean extends BaseBean {
        public String url;  //原始图片
        public String thumb; //图片缩略
        public String small;
    }

    //商品规格
    public class GoodsSpec extends BaseBean{
        public String name;
        public List<Values> value;  //规格值数组

        //规格值
        public class Values extends BaseBean{
            public String label;
            public String price;
            public String id;
            public String format_price; //价格
        }
    }
}

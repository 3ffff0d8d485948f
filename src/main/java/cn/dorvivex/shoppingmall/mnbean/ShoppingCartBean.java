/*
 * Holds the shopping cart: a totals block whose amounts and counts are strings, and a goods list.
 * Each goods entry carries price, quantity, attributes and an image record. It also has isSelect,
 * which starts false on every new entry, so selection state is not kept when entries are built
 * again.
 */
package cn.dorvivex.shoppingmall.mnbean;

import cn.dorvivex.shoppingmall.bean.BaseBean;

import java.util.List;

/**
 * 功能：购物车信息
 * 名称：ShoppingCartBean
 */
public class ShoppingCartBean extends BaseBean{

    public ShoppingCartTotalBean total;
    public List<ShoppingCartGoodsListBean> goods_list;

    //购物车商品的总体信息
    public class ShoppingCartTotalBean extends BaseBean{
        /**
         * saving and save_rate are strings, so parse them before any arithmetic.
         */
        public String saving;   //节省金额
        public String save_rate;    //节省率
        public String goods_amount; //商品总金额
        public String goods_price;  //商品总金额
        public String market_price; //购物车商品总的市场价格
        /**
         * real_goods_count and virtual_goods_count are strings, so parse them before adding the
         * two counts.
         */
        public String real_goods_count; //购物车商品的商品数量
        public String virtual_goods_count;  //虚拟商品数量
    }

    //购物车下的商品
    public class ShoppingCartGoodsListBean extends BaseBean{
        public String goods_id; //商品ID
        public String goods_img;    //商品图片
        public String goods_name;
        public String group_id;
        /**
         * goods_price is float and goods_number is int, but subtotal and market_price are strings;
         * e.g. 9.9 * 2 gives about 19.8 as a float, while subtotal must be parsed before
         * comparing.
         */
        public float goods_price;
        public String market_price;
        public String subtotal; //小计
        public int goods_number;
        /**
         * rec_id is int here, while goods_id and parent_id are strings.
         */
        public int rec_id;
        public String is_gift;
        public String is_shipping;
        public String can_handsel;
        public String parent_id;
        public String pid;
        public String goods_attr_id;
        public String is_real;
        public String extension_code;
        public String rec_type;
        public String goods_weight;
        public String goods_sn;
        public String original_img;
        public String fencheng;
        public ShoppingCartGoodsListImgBean img;
        //该属性单独使用，代表该选项是否被选中
        public boolean isSelect = false;
        /**
         * Spec is a non-static inner class inside another inner class, so each one needs a
         * ShoppingCartGoodsListBean instance around it.
         */
        public List<Spec> goods_attr;    //规格

        public class Spec{
            public String name;
            public String value;
        }
    }
    /**
     * The image record is declared at the outer level, not inside the goods entry, so the type of
     * img is ShoppingCartBean.ShoppingCartGoodsListImgBean.
     */
    public class ShoppingCartGoodsListImgBean extends BaseBean{

        public String url;
        public String thumb;
        public String small;
    }
}

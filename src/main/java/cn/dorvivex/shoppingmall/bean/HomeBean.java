/*
 * Home screen payload: one Loading image plus lists of banners, categories, goods and brands, each
 * list item being one of the inner classes. None of these classes extends BaseBean, so none prints
 * as JSON.
 */
package cn.dorvivex.shoppingmall.bean;

import java.util.List;

public class HomeBean {
    public Loading loading;
    public List<Banner> banner;
    public List<Category> category;
    public List<Goods> goods;
    public List<Brand> brand;

    public class Category {
        public int cate_id;
        public String cate_name;
        public int type;
        public String icon;
    }

    public class Goods {
        public  int goods_id;
        public  String goods_name;
        public  float price;
        public  String description;
        public  String image;
    }

    /**
     * A banner carries goods, store and brand ids next to a single image.
     */
    public class Banner {
        public int goods_id;
        public int store_id;
        public int brand_id;
        public String image;
    }

    public class Brand {
        public String title;
        public int id;
        public String description;
        public String image;
    }

    public class Loading {
        public String image;
    }
}

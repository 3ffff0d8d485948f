package cn.dorvivex.shoppingmall.mnbean;

import java.io.Serializable;

/**
 * 功能：商品详情的属性
 * 名称：GoodsDetailPropertiesBean
 */
public class GoodsDetailPropertiesBean implements Serializable {
}

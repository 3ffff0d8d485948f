package cn.dorvivex.shoppingmall.mnbean;

import java.io.Serializable;

/**
 * 功能：商品详情的规格
 * 名称：GoodsDetailSpecificationBean
 */
public class GoodsDetailSpecificationBean implements Serializable{
}

/*
 * Serializable type that declares no fields or methods.
 */
package cn.dorvivex.shoppingmall.mnbean;

import java.io.Serializable;

public class CommodityStatusBean implements Serializable {
}

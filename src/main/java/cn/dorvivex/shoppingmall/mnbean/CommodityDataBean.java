/*
 * Serializable type with no fields or behavior.
 */
package cn.dorvivex.shoppingmall.mnbean;

import java.io.Serializable;

public class CommodityDataBean implements Serializable {
}

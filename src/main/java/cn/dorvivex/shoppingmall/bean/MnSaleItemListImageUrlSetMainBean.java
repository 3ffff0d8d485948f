/*
 * Serializable type that declares no fields or methods.
 */
package cn.dorvivex.shoppingmall.bean;

import java.io.Serializable;

public class MnSaleItemListImageUrlSetMainBean implements Serializable {
}

/*
 * Declares an empty serializable type that has no fields and no behaviour.
 */
package cn.dorvivex.shoppingmall.mnbean;

import java.io.Serializable;

public class PublicDataBean implements Serializable{
}

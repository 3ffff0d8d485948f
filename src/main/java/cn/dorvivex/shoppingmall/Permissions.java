/*
 * Holds the custom permission name used for JPush messages.
 */
package cn.dorvivex.shoppingmall;

public final class Permissions {

  public static final class JpushPermission {

    public static final String JPUSH_MESSAGE_PERMISSION = "com.ddm.shoppingmall.permission.JPUSH_MESSAGE";
  }
}

/*
 * Holds the reply to a share QR code request as three strings: msg, type and log_id.
 */
package cn.dorvivex.shoppingmall.mnbean;

import cn.dorvivex.shoppingmall.bean.BaseBean;

/**
 * 功能：分享二维码返回的数据
 * 类型：对象
 * 名称：QrCodeBean.java
 */
public class QrCodeBean extends BaseBean {

    public String msg;
    public String type;
    public String log_id;
}

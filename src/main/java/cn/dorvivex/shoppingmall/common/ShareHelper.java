/*
 * Sends the share as plain text only. The link and the image URL are appended to the text, one per
 * line, and title serves as both the subject and the chooser heading.
 */
package cn.dorvivex.shoppingmall.common;

import android.content.Context;
import android.content.Intent;

/**
 * 分享：用系统的分享选择器发送标题、内容、链接和图片地址
 */
public class ShareHelper {

    public static void share(Context context, String imageUrl, String linkUrl, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text + "\n" + linkUrl + "\n" + imageUrl);
        context.startActivity(Intent.createChooser(intent, title));
    }
}

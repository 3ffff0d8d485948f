/*
 * Formats prices as yuan strings and checks phone numbers against an 11-digit pattern; the second
 * name of each method only forwards to the first.
 */
package cn.dorvivex.shoppingmall.unit;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 金额显示和手机号校验
 */
public class PriceFormatter {

    /**
     * 中国大陆手机号：1 开头的 11 位数字
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    /**
     * Money with two decimals after the yuan sign, e.g. 12.5f gives "￥12.50".
     */
    public static String format(float price) {
        // %.2f rounds to two places, and Locale.CHINA keeps the decimal separator a dot whatever
        // the device locale is.
        return String.format(Locale.CHINA, "￥%.2f", price);
    }

    public static String formatPrice(float price) {
        return format(price);
    }

    public static boolean isValidPhone(String phone) {
        // null fails before the matcher is reached. "1234567" fails because it is too short.
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isPhoneNumber(String phone) {
        return isValidPhone(phone);
    }
}

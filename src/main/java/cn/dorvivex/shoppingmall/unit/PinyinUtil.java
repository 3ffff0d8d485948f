/*
 * Turns a string into pinyin one char at a time with pinyin4j, in lower case and without tones, to
 * serve as a sort key.
 */
package cn.dorvivex.shoppingmall.unit;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音，用作城市排序的 sortKey
 */
public class PinyinUtil {

    /**
     * Lower-case pinyin without tones, e.g. "中山市" gives "zhongshanshi". Characters that are not
     * Chinese are kept as they are.
     */
    public static String getPinyin(String chinese) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder pinyin = new StringBuilder();
        // Works on UTF-16 chars, so a character outside the basic plane arrives as two surrogates,
        // and each is kept as it is.
        for (char c : chinese.toCharArray()) {
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // If the format is refused, readings stays null and the character is kept as it
                // is, the same as for text that is not Chinese.
                e.printStackTrace();
            }
            if (readings != null && readings.length > 0) {
                // A character with several readings always takes its first reading, and the others
                // are ignored.
                pinyin.append(readings[0]);
            } else {
                pinyin.append(c);
            }
        }
        return pinyin.toString();
    }
}

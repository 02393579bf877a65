/*
 * Maps each character through getFirstLetter and joins the results. A character is looked up first
 * in the paired extra table, then kept as it is if ASCII, then encoded as GB2312 and placed by its
 * zone-position code among the interval starts.
 */
package com.share.sharead.utils;

import java.nio.charset.Charset;

/**
 * 汉字转拼音首字母，不带拼音字库。
 * 覆盖范围：GB2312一级汉字(3755个常用字，按拼音排序)由区位码所在区间得出首字母；
 * 另有一张小表补上城市名中的二级字和多音字(亳漯濮衢儋泸邳綦邛阆岑圳莞，重庆的重)。
 * 其余汉字原样返回。getPingYin也只给出每个字的首字母，不是完整拼音，选择城市只用到第一个字母。
 */
public class PinyinUtils {
    private static final Charset GB2312 = Charset.forName("GB2312");
    /**
     * Ascending interval starts. Letter i covers codes from AREA_CODES[i] up to but not including
     * AREA_CODES[i + 1], so this array has one entry more than LETTERS.
     */
    private static final int[] AREA_CODES = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final String LETTERS = "abcdefghjklmnopqrstwxyz";
    private static final String EXTRA_CHARS = "重亳漯濮衢儋泸邳綦邛阆岑圳莞";
    /**
     * Paired by index with EXTRA_CHARS, so the two strings must stay the same length.
     */
    private static final String EXTRA_LETTERS = "cblpqdlpqqlczg";

    /**
     * 每个汉字换成拼音首字母(小写)，其他字符不变
     */
    public static String getPingYin(String chinese) {
        return getFirstSpell(chinese);
    }

    public static String getFirstSpell(String chinese) {
        StringBuilder sb = new StringBuilder();
        for (char c : chinese.toCharArray()) {
            sb.append(getFirstLetter(c));
        }
        // trim removes whitespace only at the ends of the result, so inner spaces remain.
        return sb.toString().trim();
    }

    private static char getFirstLetter(char c) {
        // Checked before the GB2312 lookup, so these entries override the interval result.
        int extra = EXTRA_CHARS.indexOf(c);
        if (extra >= 0) {
            return EXTRA_LETTERS.charAt(extra);
        }
        if (c < 0x80) {
            return c;
        }
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        // Characters GB2312 cannot encode come back as a single replacement byte rather than two
        // bytes, and are returned unchanged.
        if (bytes.length != 2) {
            return c;
        }
        // Each byte minus 160 gives zone and position. Bytes 0xB0 0xA1 give (176 - 160) * 100 +
        // (161 - 160) = 1601, the first interval start, so the letter is 'a'.
        int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
        for (int i = 0; i < LETTERS.length(); i++) {
            if (code >= AREA_CODES[i] && code < AREA_CODES[i + 1]) {
                return LETTERS.charAt(i);
            }
        }
        // Codes below the first start, or at or above the last, come back unchanged.
        return c;
    }
}

/*
 * Small string helpers for display: putting a placeholder in place of empty text, and a basic
 * mobile-number check.
 */
package com.brilezo.nmgairport.utils;

public class StringUtils {

    /**
     * 如果字符串为空,则返回给定的默认值(默认为"无")
     */
    public static String defaultIfEmpty(String text, String defaultText) {
        if (app.baseandroid.common.utils.StringUtils.isEmpty(text)) {
            if (!app.baseandroid.common.utils.StringUtils.isEmpty(defaultText)) {
                return defaultText;
            }
            // Reached when both values are empty; getOrNone relies on this by passing an empty
            // default.
            return "无";
        }

        return text;
    }

    /**
     * 判断用户是否是手机号<br/>
     */
    public static boolean isPhoneNumber(String mobiles) {
        if (!app.baseandroid.common.utils.StringUtils.isInteger(mobiles)) {
            return false;
        } else {
            // Accepts 11-digit numbers that start with 1, such as "13800000000"; "23800000000" and
            // the 10-digit "1380000000" are rejected.
            if (mobiles.startsWith("1")) {
                return mobiles.length() == 11;
            } else {
                return false;
            }
        }
    }

    /**
     * 如果值为空,则返回 "无"
     */
    public static String getOrNone(String value) {
        return defaultIfEmpty(value, "");
    }
}

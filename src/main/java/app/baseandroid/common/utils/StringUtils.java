/*
 * Small text checks, regex matching, and hex encoding of UTF-8 bytes and of their MD5 digest.
 */
package app.baseandroid.common.utils;

import java.security.MessageDigest;
import java.util.regex.Pattern;

public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * Returns false when given no texts at all.
     */
    public static boolean isAnyEmpty(String... texts) {
        for (String text : texts) {
            if (isEmpty(text)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInteger(String text) {
        // Accepts digits with an optional leading minus, so "-12" passes while "+5" and "" fail.
        // Length is not limited, so a value too large for int still passes.
        return matchesPattern("^-?\\d+$", text);
    }

    public static boolean matchesPattern(String regex, String input) {
        // Pattern.matches must cover the whole input, so a null input simply gives false.
        return input != null && Pattern.matches(regex, input);
    }

    /**
     * MD5 of the UTF-8 bytes, as 32 upper-case hex digits.
     */
    public static String md5(String text) {
        try {
            // A null text throws NullPointerException inside the try, so it leaves as
            // IllegalStateException.
            return toHex(MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The UTF-8 bytes of the text as upper-case hex digits.
     */
    public static String toHexString(String text) {
        try {
            return toHex(text.getBytes("UTF-8"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Each byte gives two digits, so "A" becomes "41".
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}

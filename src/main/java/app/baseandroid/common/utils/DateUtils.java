/*
 * Formats dates and reads date texts by trying a fixed list of patterns in the device's default
 * locale, building a new SimpleDateFormat on every call. isAfter and toCalendar expect readable
 * texts.
 */
package app.baseandroid.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * Date texts are read in the first of these patterns that fits.
     */
    private static final String[] PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd", "yyyy/MM/dd"};

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Reformats a date text; a text that no pattern reads is returned as it is.
     */
    public static String format(String dateText, String pattern) {
        Date date = parse(dateText);
        return date == null ? dateText : format(date, pattern);
    }

    public static String formatNow(String pattern) {
        return format(new Date(), pattern);
    }

    /**
     * Whether date text a is later than date text b.
     */
    public static boolean isAfter(String a, String b) {
        // If either text is unreadable, parse returns null and this call throws
        // NullPointerException.
        return parse(a).after(parse(b));
    }

    public static Calendar toCalendar(String dateText) {
        Calendar calendar = Calendar.getInstance();
        // An unreadable text gives a null Date here, and setTime throws on null.
        calendar.setTime(parse(dateText));
        return calendar;
    }

    private static Date parse(String dateText) {
        if (StringUtils.isEmpty(dateText)) {
            return null;
        }
        for (String pattern : PATTERNS) {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
            // Strict mode rejects out-of-range fields such as month 13 instead of rolling them
            // into the next year.
            sdf.setLenient(false);
            try {
                return sdf.parse(dateText);
            } catch (ParseException ignored) {
            }
        }
        // Null is returned for null, empty or unreadable text.
        return null;
    }
}

/*
 * Checks an 18-character identity number in three steps: its shape, a strict birth-date field and
 * the check character.
 */
package app.baseandroid.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The 18-character resident identity card number: 6-digit area code, birth date yyyyMMdd,
 * 3-digit sequence and an ISO 7064 MOD 11-2 check character (0-9 or X).
 */
public class IdCardUtils {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    public static boolean isValid(String idCard) {
        // The regex must match the whole text, which rejects null, any length other than 18 and
        // non-digits before the last place. A lower-case x is allowed here and upper-cased below.
        if (!StringUtils.matchesPattern("^\\d{17}[\\dXx]$", idCard)) {
            return false;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
        sdf.setLenient(false);
        try {
            Date birth = sdf.parse(idCard.substring(6, 14));
            // A birth date after now or before 19000101 fails. Strict parsing has already rejected
            // impossible days such as 30 February.
            if (birth.after(new Date()) || birth.before(sdf.parse("19000101"))) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The regex guarantees digits here, so each character minus '0' lies in 0..9.
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // sum % 11 is an index into CHECK_CODES: a remainder of 0 expects '1', 2 expects 'X' and
        // 10 expects '2'.
        return Character.toUpperCase(idCard.charAt(17)) == CHECK_CODES.charAt(sum % 11);
    }
}

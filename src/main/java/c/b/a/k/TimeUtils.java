package c.b.a.k;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Countdowns of the fandom pages. */
public class TimeUtils {
    /** Days, hours, minutes and seconds left until a "yyyy-MM-dd HH:mm:ss" time, two digits at least; "00"s once past. */
    public static String[] getRemainingTime(String endDate) {
        long left = 0;
        try {
            // Counts whole seconds, read in the device's time zone and clamped at zero. For
            // example, 90061 seconds left gives 01, 01, 01, 01. More than 99 days shows three
            // digits.
            left = Math.max(0, (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(endDate).getTime()
                    - System.currentTimeMillis()) / 1000);
        } catch (ParseException e) {
            // an unreadable date counts as past
        }
        return new String[]{String.format(Locale.US, "%02d", left / 86400), String.format(Locale.US, "%02d", left / 3600 % 24),
                String.format(Locale.US, "%02d", left / 60 % 60), String.format(Locale.US, "%02d", left % 60)};
    }

    /** The name of a month numbered from 1 (as birth months are); "" for no month. */
    public static String birthMonthName(int month) {
        // A month outside 1 to 12 yields "" instead of an index error.
        return month >= 1 && month <= 12 ? new DateFormatSymbols().getMonths()[month - 1] : "";
    }

    /** The name of a month numbered from 0, as Calendar.MONTH. */
    public static String monthName(int month) {
        // The month must be 0 to 11, as Calendar.MONTH gives it. Names come in the default locale.
        return new DateFormatSymbols().getMonths()[month];
    }

    /** The "MM" of a month numbered from 0. */
    public static String toMonthDigits(int month) {
        return String.format(Locale.US, "%02d", month + 1);
    }

    /** The month numbered from 0 of an "MM". */
    public static int fromMonthDigits(String month) {
        // "05" gives 4, and text that is not a number throws NumberFormatException.
        return Integer.parseInt(month) - 1;
    }

    /** A date in another format; "" when unreadable. */
    public static String reformatDate(String date, String fromFormat, String toFormat) {
        try {
            return new SimpleDateFormat(toFormat, Locale.US).format(new SimpleDateFormat(fromFormat, Locale.US).parse(date));
        } catch (ParseException e) {
            return "";
        }
    }
}

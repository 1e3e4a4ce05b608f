package c.b.a.k;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Countdowns of the fandom pages. */
public class TimeUtils {
    /** Days, hours, minutes and seconds left until a "yyyy-MM-dd HH:mm:ss" time, two digits at least; "00"s once past. */
    public static String[] getRemainingTime(String endDate) {
        long left = 0;
        try {
            left = Math.max(0, (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(endDate).getTime()
                    - System.currentTimeMillis()) / 1000);
        } catch (ParseException e) {
            // an unreadable date counts as past
        }
        return new String[]{String.format(Locale.US, "%02d", left / 86400), String.format(Locale.US, "%02d", left / 3600 % 24),
                String.format(Locale.US, "%02d", left / 60 % 60), String.format(Locale.US, "%02d", left % 60)};
    }
}

/*
 * Holds a single shared SimpleDateFormat with millisecond precision and a numeric zone offset,
 * formatted using UK locale conventions.
 */
package app.log;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class DateFormats {
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ", Locale.UK);

    /**
     * Returns the same instance on every call, not a copy.
     */
    public static final SimpleDateFormat getDateFormat() {
        return DATE_FORMAT;
    }
}

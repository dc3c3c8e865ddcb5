/*
 * Builds Date values from calendar fields in a chosen time zone and locale, and supplies the
 * current time. The constructor is private, so callers use the shared INSTANCE. The $default entry
 * point lets callers leave out the zone and the locale.
 */
package app.extensions;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

public final class DateFactory {
    public static final DateFactory INSTANCE = new DateFactory();

    public static Date createDate$default(DateFactory dateFactory, int day, int month, int year, int hours, int minutes, int seconds, TimeZone timeZone, Locale locale, int mask, Object marker) {
        TimeZone zone;
        Locale resolvedLocale;
        // This is the Kotlin default-argument bridge. Bit 64 of mask marks timeZone as omitted and
        // bit 128 marks locale, and each is then replaced by the JVM default. Every other argument
        // is used exactly as passed.
        if ((mask & 64) != 0) {
            TimeZone defaultZone = TimeZone.getDefault();
            Intrinsics.checkNotNullExpressionValue(defaultZone, "getDefault(...)");
            zone = defaultZone;
        } else {
            zone = timeZone;
        }
        if ((mask & 128) != 0) {
            Locale defaultLocale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(defaultLocale, "getDefault(...)");
            resolvedLocale = defaultLocale;
        } else {
            resolvedLocale = locale;
        }
        return dateFactory.createDate(day, month, year, hours, minutes, seconds, zone, resolvedLocale);
    }

    public final Date createDate(int day, int month, int year, int hours, int minutes, int seconds, TimeZone timeZone, Locale locale) {
        Intrinsics.checkNotNullParameter(timeZone, "timeZone");
        Intrinsics.checkNotNullParameter(locale, "locale");
        Calendar calendar = Calendar.getInstance(timeZone, locale);
        // getInstance starts from the current time, so clearing first drops those fields,
        // milliseconds included, and the result has zero milliseconds.
        calendar.clear();
        // Calendar months are zero-based
        calendar.set(year, month - 1, day, hours, minutes, seconds);
        // Calendar is lenient by default, so fields out of range roll over: month 13 becomes
        // January of the next year, and day 0 becomes the last day of the month before.
        Date time = calendar.getTime();
        Intrinsics.checkNotNullExpressionValue(time, "with(...)");
        return time;
    }

    /**
     * Ignores zone and locale, because a Date is just an instant.
     */
    public final Date now() {
        return new Date();
    }

    private DateFactory() {
    }
}

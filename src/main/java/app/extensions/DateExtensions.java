/*
 * Shifts a Date back by a number of milliseconds; a negative count moves it forward.
 */
package app.extensions;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public abstract class DateExtensions {
    public static final Date minusMillis(Date date, long millis) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        return new Date(date.getTime() - millis);
    }
}

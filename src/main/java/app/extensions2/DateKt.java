/*
 * Converts a java.util.Date to a ZonedDateTime in a given zone, with a defaulting entry point that
 * uses the system zone.
 */
package app.extensions2;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public abstract class DateKt {
    public static final ZonedDateTime toZonedDateTime(Date date, ZoneId zoneId) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        Intrinsics.checkNotNullParameter(zoneId, "zoneId");
        // Going through epoch milliseconds keeps the same instant; only the zone-local fields
        // depend on zoneId.
        ZonedDateTime ofInstant = ZonedDateTime.ofInstant(Instant.ofEpochMilli(date.getTime()), zoneId);
        Intrinsics.checkNotNullExpressionValue(ofInstant, "ofInstant(...)");
        return ofInstant;
    }

    public static ZonedDateTime toZonedDateTime$default(Date date, ZoneId zoneId, int i, Object obj) {
        // Bit 1 of the mask marks zoneId as omitted; DaylightKt passes mask 1 with a null zone to
        // get the system default.
        if ((i & 1) != 0) {
            ZoneId systemDefault = ZoneId.systemDefault();
            Intrinsics.checkNotNullExpressionValue(systemDefault, "systemDefault(...)");
            zoneId = systemDefault;
        }
        return toZonedDateTime(date, zoneId);
    }
}

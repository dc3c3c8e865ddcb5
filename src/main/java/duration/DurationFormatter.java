/*
 * Turns a Duration into readable text. The given DurationFormat splits it into components, and
 * each present component becomes its number followed by a plural-aware resource word. The pieces
 * are joined with commas, largest unit first, and any component the format leaves null is left
 * out.
 */
package duration;

import android.content.res.Resources;

import app.resources.StringResourceIds;

import java.time.Duration;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public abstract class DurationFormatter {

	public static final String formatDuration(Resources resources, Duration duration,
			DurationFormat format) {
		String daysPart;
		String hoursPart;
		String minutesPart;
		String secondsPart;
		String millisPart;
		String nanosPart;
		Intrinsics.checkNotNullParameter(resources, "resources");
		Intrinsics.checkNotNullParameter(duration, "duration");
		Intrinsics.checkNotNullParameter(format, "format");
		// The format decides which units appear; this method only renders whatever is non-null.
		DurationComponents split = format.split(duration);
		// Missing components are left null and skipped when joining
		String[] parts = new String[6];
		Long days = split.getDays();
		if (days != null) {
			long longValue = days.longValue();
			// getQuantityString picks the plural form from the count. The long is narrowed to int
			// only for that choice, while the printed number stays the full long value.
			String quantityString = resources.getQuantityString(
					StringResourceIds.resourceIdDays,
					(int) longValue
			);
			// Example: days = 2 gives "2 " followed by the quantity string for 2.
			daysPart = longValue + " " + quantityString;
		} else {
			daysPart = null;
		}
		parts[0] = daysPart;
		Long hours = split.getHours();
		if (hours != null) {
			long longValue = hours.longValue();
			String quantityString = resources.getQuantityString(StringResourceIds.resourceIdHours, (int) longValue);
			hoursPart = longValue + " " + quantityString;
		} else {
			hoursPart = null;
		}
		parts[1] = hoursPart;
		Long minutes = split.getMinutes();
		if (minutes != null) {
			long longValue = minutes.longValue();
			String quantityString = resources.getQuantityString(
					StringResourceIds.resourceIdMinutes,
					(int) longValue
			);
			minutesPart = longValue + " " + quantityString;
		} else {
			minutesPart = null;
		}
		parts[2] = minutesPart;
		Long seconds = split.getSeconds();
		if (seconds != null) {
			long longValue = seconds.longValue();
			String quantityString = resources.getQuantityString(
					StringResourceIds.resourceIdSeconds,
					(int) longValue
			);
			secondsPart = longValue + " " + quantityString;
		} else {
			secondsPart = null;
		}
		parts[3] = secondsPart;
		Long millis = split.getMillis();
		if (millis != null) {
			long longValue = millis.longValue();
			String quantityString = resources.getQuantityString(StringResourceIds.resourceIdMillis, (int) longValue);
			millisPart = longValue + " " + quantityString;
		} else {
			millisPart = null;
		}
		parts[4] = millisPart;
		Long nanos = split.getNanos();
		if (nanos != null) {
			long longValue = nanos.longValue();
			String quantityString = resources.getQuantityString(StringResourceIds.resourceIdNanos, (int) longValue);
			nanosPart = longValue + " " + quantityString;
		} else {
			nanosPart = null;
		}
		parts[5] = nanosPart;
		// listOfNotNull drops absent parts. joinToString with limit -1 then joins all of them with
		// ", " and adds no prefix or postfix. For example, hours 1 and minutes 5 with every other
		// part null give "1 <hours word>, 5 <minutes word>". An all-null split yields an empty
		// string.
		return CollectionsKt.joinToString(CollectionsKt.listOfNotNull(parts), ", ", "", "", -1, "...", null);
	}
}

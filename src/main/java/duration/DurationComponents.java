/*
 * Immutable value holder for a duration split into nanos, millis, seconds, minutes, hours and
 * days, where any part may be null. DurationFormatter reads it after a DurationFormat splits a
 * Duration. equals, hashCode and toString compare, hash and print all six parts, and they treat
 * null as a value of its own.
 */
package duration;

import kotlin.jvm.internal.Intrinsics;

public final class DurationComponents {
    /**
     * Every field is nullable. Null means the component is absent, which is not the same as a zero
     * value.
     */
    private final Long nanos;
    private final Long millis;
    private final Long seconds;
    private final Long minutes;
    private final Long hours;
    private final Long days;

    public DurationComponents(Long nanos, Long millis, Long seconds, Long minutes, Long hours, Long days) {
        this.nanos = nanos;
        this.millis = millis;
        this.seconds = seconds;
        this.minutes = minutes;
        this.hours = hours;
        this.days = days;
    }

    public final Long getDays() {
        return this.days;
    }

    public final Long getHours() {
        return this.hours;
    }

    public final Long getMillis() {
        return this.millis;
    }

    public final Long getMinutes() {
        return this.minutes;
    }

    public final Long getNanos() {
        return this.nanos;
    }

    public final Long getSeconds() {
        return this.seconds;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DurationComponents)) {
            return false;
        }
        DurationComponents durationComponents = (DurationComponents) obj;
        // Intrinsics.areEqual counts two nulls as equal and compares non-null values with equals,
        // so a null part matches only a null part.
        if (!Intrinsics.areEqual(this.nanos, durationComponents.nanos)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.millis, durationComponents.millis)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.seconds, durationComponents.seconds)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.minutes, durationComponents.minutes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hours, durationComponents.hours)) {
            return false;
        }
        return Intrinsics.areEqual(this.days, durationComponents.days);
    }

    @Override
    public int hashCode() {
        Long nanos = this.nanos;
        // Null parts hash as 0, and each step multiplies by 31 before adding the next part, in
        // field order from nanos to days. For example, with only days = 1 set, the result is
        // Long.hashCode(1) = 1. A null part and a zero part hash the same, but equals still tells
        // them apart.
        int result = (nanos == null ? 0 : nanos.hashCode()) * 31;
        Long millis = this.millis;
        result = (result + (millis == null ? 0 : millis.hashCode())) * 31;
        Long seconds = this.seconds;
        result = (result + (seconds == null ? 0 : seconds.hashCode())) * 31;
        Long minutes = this.minutes;
        result = (result + (minutes == null ? 0 : minutes.hashCode())) * 31;
        Long hours = this.hours;
        result = (result + (hours == null ? 0 : hours.hashCode())) * 31;
        Long days = this.days;
        return result + (days != null ? days.hashCode() : 0);
    }

    @Override
    public String toString() {
        Long nanos = this.nanos;
        Long millis = this.millis;
        Long seconds = this.seconds;
        Long minutes = this.minutes;
        Long hours = this.hours;
        Long days = this.days;
        // Null parts print as the text null.
        return "DurationComponents(nanos=" + nanos + ", millis=" + millis + ", seconds=" + seconds + ", minutes=" + minutes + ", hours=" + hours + ", days=" + days + ")";
    }
}

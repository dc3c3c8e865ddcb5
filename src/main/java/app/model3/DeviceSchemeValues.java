/*
 * Holds one scheme's data of any type with an optional version, and computes the version one above
 * it. A null version counts as zero, so getVersionOrZero and getNextVersion always give a number.
 * copy and copy$default build new instances and leave the source untouched, and every field takes
 * part in equality.
 */
package app.model3;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceSchemeValues<T> {

    private final T data;
    private final DeviceAlias scheme;
    /**
     * A null version means it is unknown. Only scheme is required to be non-null; data may be null
     * too.
     */
    private final Integer version;

    public DeviceSchemeValues(DeviceAlias scheme, T data, Integer version) {
        Intrinsics.checkNotNullParameter(scheme, "scheme");
        this.scheme = scheme;
        this.data = data;
        this.version = version;
    }

    /** Values of a scheme whose version is not known (the device mapper's groups). */
    public DeviceSchemeValues(DeviceAlias scheme, T data) {
        this(scheme, data, null);
    }

    /**
     * Each set mask bit replaces the passed argument with the source's field: 1 for scheme, 2 for
     * data and 4 for version. For example, mask 6 with a new scheme keeps the source's data and
     * version.
     */
    public static /* synthetic */ <T> DeviceSchemeValues<T> copy$default(DeviceSchemeValues<T> source, DeviceAlias scheme, T data, Integer version, int mask, Object unused) {
        if ((mask & 1) != 0) {
            scheme = source.scheme;
        }
        if ((mask & 2) != 0) {
            data = source.data;
        }
        if ((mask & 4) != 0) {
            version = source.version;
        }
        return source.copy(scheme, data, version);
    }

    public final DeviceSchemeValues<T> copy(DeviceAlias scheme, T data, Integer version) {
        Intrinsics.checkNotNullParameter(scheme, "scheme");
        return new DeviceSchemeValues<>(scheme, data, version);
    }

    public final T getData() {
        return this.data;
    }

    public final int getNextVersion() {
        // No version gives 1 and version 3 gives 4. At Integer.MAX_VALUE the sum wraps to
        // Integer.MIN_VALUE.
        return getVersionOrZero() + 1;
    }

    public final DeviceAlias getScheme() {
        return this.scheme;
    }

    public final Integer getVersion() {
        return this.version;
    }

    public final int getVersionOrZero() {
        Integer version = this.version;
        if (version == null) {
            return 0;
        }
        return version.intValue();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeviceSchemeValues)) {
            return false;
        }
        DeviceSchemeValues that = (DeviceSchemeValues) other;
        if (!Intrinsics.areEqual(this.scheme, that.scheme)
                || !Intrinsics.areEqual(this.data, that.data)
                || !Intrinsics.areEqual(this.version, that.version)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = this.scheme.hashCode();
        Object data = this.data;
        // Null data and a null version each add 0 to the hash, which matches the null-tolerant
        // equality above.
        int resultWithData = ((result * 31) + (data == null ? 0 : data.hashCode())) * 31;
        Integer version = this.version;
        return resultWithData + (version != null ? version.hashCode() : 0);
    }

    public String toString() {
        return "DeviceSchemeValues(scheme=" + this.scheme + ", data=" + this.data + ", version=" + this.version + ')';
    }
}

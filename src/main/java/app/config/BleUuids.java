/*
 * Holds three fixed UUIDs, parsed once when the class is initialised and read through the
 * singleton's getters. Only the first one can also be read as a public static field.
 */
package app.config;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public final class BleUuids {
    public static final BleUuids instance = new BleUuids();
    public static final UUID firstUuid;
    private static final UUID secondUuid;
    private static final UUID thirdUuid;

    private BleUuids() {
    }

    public final UUID getFirstUuid() {
        return firstUuid;
    }

    public final UUID getSecondUuid() {
        return secondUuid;
    }

    public final UUID getThirdUuid() {
        return thirdUuid;
    }

    static {
        // UUID.fromString throws IllegalArgumentException on a malformed string. A bad constant
        // would therefore make class initialisation fail rather than yield null.
        UUID first = UUID.fromString("0000fd8a-0000-1000-8000-00805f9b34fb");
        Intrinsics.checkNotNullExpressionValue(first, "fromString(...)");
        firstUuid = first;
        UUID second = UUID.fromString("0000fff7-0000-1000-8000-00805f9b34fb");
        Intrinsics.checkNotNullExpressionValue(second, "fromString(...)");
        secondUuid = second;
        UUID third = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
        Intrinsics.checkNotNullExpressionValue(third, "fromString(...)");
        thirdUuid = third;
    }
}

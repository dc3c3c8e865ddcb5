/*
 * IOException that pairs a Zone with the underlying cause, so a handler that catches it can still
 * read the zone through getZone.
 */
package com.rensabex.talsania.sdk.utils;

import com.rensabex.talsania.core.data.Zone;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class ZoneCreationPartial extends IOException {
    private final Zone zone;

    /**
     * Both arguments must be non-null; the cause is passed to IOException, so getCause returns it.
     */
    public ZoneCreationPartial(Zone zone, Throwable cause) {
        super(cause);
        Intrinsics.checkNotNullParameter(zone, "zone");
        Intrinsics.checkNotNullParameter(cause, "cause");
        this.zone = zone;
    }

    public final Zone getZone() {
        return this.zone;
    }
}

/*
 * Wraps the cause of a failed device-data update as an I/O failure, keeping the device uuid and
 * the scheme values involved.
 */
package com.rensabex.talsania.core.data;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateDeviceDataError extends IOException {
    private final String uuid;

    private final List schemeValues;

    public UpdateDeviceDataError(String uuid, List schemeValues, Throwable cause) {
        super(cause);
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(schemeValues, "schemeValues");
        this.uuid = uuid;
        // The list is stored as given, not copied, so later changes by the caller show through
        // getSchemeValues.
        this.schemeValues = schemeValues;
    }

    public final List getSchemeValues() {
        return this.schemeValues;
    }
}

/*
 * Wraps the cause of a failed device-type change as an I/O failure, recording the device uuid and
 * both the old and new DeviceAlias so a caller can tell which change failed.
 */
package com.rensabex.talsania.core.data;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import app.model3.DeviceAlias;

public final class UpdateDeviceTypeError extends IOException {
    private final String uuid;

    private final DeviceAlias fromDeviceType;

    private final DeviceAlias toDeviceType;

    /**
     * The three identifying arguments are null-checked, while cause is passed on unchecked;
     * Throwable accepts null there as having no cause.
     */
    public UpdateDeviceTypeError(String uuid, DeviceAlias fromDeviceType, DeviceAlias toDeviceType, Throwable cause) {
        super(cause);
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(fromDeviceType, "fromDeviceType");
        Intrinsics.checkNotNullParameter(toDeviceType, "toDeviceType");
        this.uuid = uuid;
        this.fromDeviceType = fromDeviceType;
        this.toDeviceType = toDeviceType;
    }

    public final DeviceAlias getFromDeviceType() {
        return this.fromDeviceType;
    }

    public final DeviceAlias getToDeviceType() {
        return this.toDeviceType;
    }
}

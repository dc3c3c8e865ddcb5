/*
 * Lets a DaylightCalibrationError be thrown and caught as a BleError.
 */
package com.rensabex.talsania.core.data;

import com.rensabex.talsania.core.ble.BleError;

import kotlin.jvm.internal.Intrinsics;

public final class DaylightCalibrationException extends BleError {

    private final DaylightCalibrationError error;

    public DaylightCalibrationException(DaylightCalibrationError error) {
        // Both BleError constructor arguments are null, so the reason is held only in the error
        // field.
        super(null, null);
        Intrinsics.checkNotNullParameter(error, "error");
        this.error = error;
    }
}

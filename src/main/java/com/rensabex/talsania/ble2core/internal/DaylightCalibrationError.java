/*
 * Carries a DaylightCalibrationErrorReason inside a BleError; the superclass gets null for both
 * arguments, so getReason() holds the only detail kept.
 */
package com.rensabex.talsania.ble2core.internal;

import com.rensabex.talsania.obdazo.BleError;

public final class DaylightCalibrationError extends BleError {
    private final DaylightCalibrationErrorReason reason;

    public DaylightCalibrationError(DaylightCalibrationErrorReason daylightCalibrationErrorReason) {
        super(null, null);
        this.reason = daylightCalibrationErrorReason;
    }

    public final DaylightCalibrationErrorReason getReason() {
        return this.reason;
    }
}

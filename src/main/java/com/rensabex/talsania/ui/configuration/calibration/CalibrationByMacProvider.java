/*
 * Calibration target fixed to one MAC string: each getCalibrationAction call returns a new
 * LightAddressSelectedEvent carrying the address given at construction.
 */
package com.rensabex.talsania.ui.configuration.calibration;

import androidx.annotation.NonNull;

import ui.configuration.di.CalibrationTarget;

/**
 * The calibration by mac provider.
 *
 */
public final class CalibrationByMacProvider implements CalibrationTarget {
    @NonNull
    private final String macAddress;

    public CalibrationByMacProvider(@NonNull final String macAddress) {
        this.macAddress = macAddress;
    }

    @NonNull
    @Override
    public CalibrationActionEvent getCalibrationAction() {
        return new CalibrationActionEvent.LightAddressSelectedEvent(this.macAddress);
    }
}

/*
 * Calibration target fixed to one id: each getCalibrationAction call returns a new
 * ZoneSelectedEvent built from the id given at construction.
 */
package com.rensabex.talsania.ui.configuration.calibration;

import androidx.annotation.NonNull;

import ui.configuration.di.CalibrationTarget;

/**
 * The calibration by group id provider.
 *
 */
public final class CalibrationByGroupIdProvider implements CalibrationTarget {
    private final long id;

    public CalibrationByGroupIdProvider(final long id) {
        this.id = id;
    }

    @NonNull
    @Override
    public CalibrationActionEvent getCalibrationAction() {
        return new CalibrationActionEvent.ZoneSelectedEvent(this.id);
    }
}

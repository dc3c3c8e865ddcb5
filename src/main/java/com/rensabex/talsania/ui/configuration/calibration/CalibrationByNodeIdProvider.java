/*
 * Calibration target fixed to one id: each getCalibrationAction call returns a new
 * GroupSelectedEvent built from the id given at construction.
 */
package com.rensabex.talsania.ui.configuration.calibration;

import androidx.annotation.NonNull;

import ui.configuration.di.CalibrationTarget;

/**
 * The calibration by node id provider.
 *
 */
public final class CalibrationByNodeIdProvider implements CalibrationTarget {
    private final long id;

    public CalibrationByNodeIdProvider(final long id) {
        this.id = id;
    }

    @NonNull
    @Override
    public CalibrationActionEvent getCalibrationAction() {
        return new CalibrationActionEvent.GroupSelectedEvent(this.id);
    }
}

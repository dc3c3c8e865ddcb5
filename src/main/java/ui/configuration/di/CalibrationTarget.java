package ui.configuration.di;

import com.rensabex.talsania.ui.configuration.calibration.CalibrationActionEvent;

/**
 * Allows to provide calibration device to ViewModel.
 *
 * @see [CalibrationByNodeIdProvider]
 * @see [CalibrationByMacProvider]
 * @see [CalibrationByGroupIdProvider]
 */
public interface CalibrationTarget {

    /**
     * Supplies the calibration action for the chosen target.
     */
    CalibrationActionEvent getCalibrationAction();
}

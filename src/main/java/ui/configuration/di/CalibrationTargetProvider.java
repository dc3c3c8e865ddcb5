/*
 * Static provider that asks the factory for a target and, through Dagger's Preconditions, throws
 * NullPointerException if it gets null.
 */
package ui.configuration.di;

import com.rensabex.talsania.ui.configuration.ConfigurationActivity;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public abstract class CalibrationTargetProvider implements Factory {

    public static CalibrationTarget provideCalibrationTarget(
            CalibrationTargetFactory factory,
            ConfigurationActivity activity
    ) {
        return (CalibrationTarget)
                Preconditions.checkNotNull(
                        factory.createTarget(activity)
                );
    }
}

/*
 * Holds a single static helper that asks SensorDestinationSelectionModule for the fragment's view
 * model through an InjectedViewModelFactory and rejects a null result.
 */
package app.sensors.inject;

import com.rensabex.talsania.ui.deviceadd.sensors.destination.SensorDestinationSelectionFragment;
import com.rensabex.talsania.ui.deviceadd.sensors.destination.SensorDestinationSelectionModule;
import com.rensabex.talsania.ui.deviceadd.sensors.destination.SensorDestinationSelectionViewModel;

import dagger.internal.Preconditions;

import app.di.InjectedViewModelFactory;
import dagger.internal.Factory;

/**
 * The class is abstract and declares no get, so it cannot be instantiated and its static method is
 * called directly.
 */
public abstract class SensorDestinationViewModelFactory implements Factory {
    public static SensorDestinationSelectionViewModel provideViewModel(
            final SensorDestinationSelectionModule instance,
            final SensorDestinationSelectionFragment fragment,
            final InjectedViewModelFactory viewModelFactory
    ) {
        // checkNotNullFromProvides throws when the module returns null, so callers never receive
        // null.
        return (SensorDestinationSelectionViewModel) Preconditions.checkNotNullFromProvides(instance.provideViewModel(fragment, viewModelFactory));
    }
}

package app.sensors.inject;

import com.rensabex.talsania.ui.deviceadd.sensors.destination.SensorDestinationSelectionFragment;
import com.rensabex.talsania.ui.deviceadd.sensors.destination.SensorDestinationSelectionModule;
import com.rensabex.talsania.ui.deviceadd.sensors.destination.SensorDestinationSelectionViewModel;

import dagger.internal.g_2;

import app.di.InjectedViewModelFactory;

/**
 * Abstract with only a static method, so it cannot be instantiated; callers pass the module,
 * fragment and factory themselves instead of providers.
 */
public abstract class SensorDestinationViewModelFactory implements dagger.internal.d_2 {
    public static SensorDestinationSelectionViewModel provideViewModel(
            final SensorDestinationSelectionModule instance,
            final SensorDestinationSelectionFragment fragment,
            final InjectedViewModelFactory viewModelFactory
    ) {
        return (SensorDestinationSelectionViewModel) g_2.e(instance.provideViewModel(fragment, viewModelFactory));
    }
}

package app.sensor;

import com.rensabex.talsania.ui.deviceadd.sensors.added.SensorAddedFragment;
import com.rensabex.talsania.ui.deviceadd.sensors.added.SensorAddedModule;
import com.rensabex.talsania.ui.deviceadd.sensors.added.SensorAddedViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.di.InjectedViewModelFactory;

/**
 * Asks SensorAddedModule to build the view model from the fragment and the factory. The result
 * goes through Preconditions.checkNotNullFromProvides and is then cast; any other type throws ClassCastException.
 */
public abstract class SensorAddedViewModelProvider implements Factory {
    public static SensorAddedViewModel provideViewModel(SensorAddedModule sensorAddedModule,
                                                        SensorAddedFragment sensorAddedFragment,
                                                        InjectedViewModelFactory injectedViewModelFactory) {
        return (SensorAddedViewModel) Preconditions.checkNotNullFromProvides(sensorAddedModule.provideViewModel(sensorAddedFragment, injectedViewModelFactory));
    }
}

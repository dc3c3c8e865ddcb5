/*
 * Static setter that stores a SensorAddedViewModel into the fragment's public viewModel field,
 * replacing any earlier value.
 */
package app.sensor;

import com.rensabex.talsania.ui.deviceadd.sensors.added.SensorAddedFragment;
import com.rensabex.talsania.ui.deviceadd.sensors.added.SensorAddedViewModel;

public abstract class SensorAddedFragmentInjector {
    public static void injectViewModel(SensorAddedFragment sensorAddedFragment,
                                       SensorAddedViewModel sensorAddedViewModel) {
        sensorAddedFragment.viewModel = sensorAddedViewModel;
    }
}

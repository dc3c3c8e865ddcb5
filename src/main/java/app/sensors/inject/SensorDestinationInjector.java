/*
 * Assigns the given SensorDestinationSelectionViewModel to the fragment's viewModel field,
 * replacing any value already there.
 */
package app.sensors.inject;

import com.rensabex.talsania.ui.deviceadd.sensors.destination.SensorDestinationSelectionFragment;
import com.rensabex.talsania.ui.deviceadd.sensors.destination.SensorDestinationSelectionViewModel;

public abstract class SensorDestinationInjector {
    public static void injectViewModel(
            final SensorDestinationSelectionFragment fragment,
            final SensorDestinationSelectionViewModel viewModel
    ) {
        // This is a direct write into a class in another package, so the field must stay public.
        fragment.viewModel = viewModel;
    }
}

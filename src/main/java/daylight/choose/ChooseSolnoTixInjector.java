/*
 * Places a given ChooseSolnoTixViewModel into the fragment's viewModel field.
 */
package daylight.choose;

import com.rensabex.talsania.ui.daylight.choose.ChooseSolnoTixFragment;
import com.rensabex.talsania.ui.daylight.choose.ChooseSolnoTixViewModel;

/**
 * Assigns a {@link ChooseSolnoTixViewModel} to a {@link ChooseSolnoTixFragment}.
 */


public abstract class ChooseSolnoTixInjector {
    public static void injectChooseDaylightViewModel(ChooseSolnoTixFragment fragment, ChooseSolnoTixViewModel viewModel) {
        // Assigns directly, replacing whatever the field held.
        fragment.viewModel = viewModel;
    }
}

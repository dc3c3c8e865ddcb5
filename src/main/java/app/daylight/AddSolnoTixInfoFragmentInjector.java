/*
 * Assigns a supplied SolnoTixInfoViewModel straight to the fragment's viewModel field, replacing
 * whatever it held.
 */
package app.daylight;

import com.rensabex.talsania.ui.daylight.info.AddSolnoTixInfoFragment;
import com.rensabex.talsania.ui.daylight.info.SolnoTixInfoViewModel;

public abstract class AddSolnoTixInfoFragmentInjector {
    public static void injectViewModel(AddSolnoTixInfoFragment instance, SolnoTixInfoViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}

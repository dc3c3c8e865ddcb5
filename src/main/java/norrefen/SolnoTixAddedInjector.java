/*
 * Member-injection helper that writes the provided view model into the fragment's viewModel field.
 */
package norrefen;

import com.rensabex.talsania.ui.daylight.confirmation.SolnoTixAddedFragment;
import com.rensabex.talsania.ui.daylight.confirmation.SolnoTixAddedViewModel;

public abstract class SolnoTixAddedInjector {
    public static void injectViewModel(SolnoTixAddedFragment solnoTixAddedFragment, SolnoTixAddedViewModel solnoTixAddedViewModel) {
        solnoTixAddedFragment.viewModel = solnoTixAddedViewModel;
    }
}

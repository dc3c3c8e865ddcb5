/*
 * Writes the view model straight into the fragment's viewModel field, with no null check.
 */
package app.consents.terms;

import com.rensabex.talsania.ui.consents.terms.TermsOfUseFragment;
import com.rensabex.talsania.ui.consents.terms.TermsViewModel;

public abstract class TermsOfUseFragmentInjector {
    public static void injectViewModel(TermsOfUseFragment fragment, TermsViewModel viewModel) {
        fragment.viewModel = viewModel;
    }
}

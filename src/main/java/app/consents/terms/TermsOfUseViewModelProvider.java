package app.consents.terms;

import com.rensabex.talsania.ui.consents.terms.TermsOfUseFragment;
import com.rensabex.talsania.ui.consents.terms.TermsViewModel;

import dagger.internal.d_2;
import dagger.internal.g_2;

import app.di.InjectedViewModelFactory;

/**
 * Static entry point that hands the fragment and the factory to the module unchanged.
 */
public abstract class TermsOfUseViewModelProvider implements d_2 {
    public static TermsViewModel provideViewModel(TermsOfUseModule termsOfUseModule, TermsOfUseFragment termsOfUseFragment, InjectedViewModelFactory injectedViewModelFactory) {
        return (TermsViewModel) g_2.e(termsOfUseModule.provideViewModel(termsOfUseFragment, injectedViewModelFactory));
    }
}

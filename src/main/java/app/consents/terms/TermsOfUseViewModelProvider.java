/*
 * Static helper that forwards to TermsOfUseModule.provideViewModel and fails through
 * checkNotNullFromProvides if the module returns null. The class is abstract, so it cannot be
 * instantiated.
 */
package app.consents.terms;

import com.rensabex.talsania.ui.consents.terms.TermsOfUseFragment;
import com.rensabex.talsania.ui.consents.terms.TermsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.di.InjectedViewModelFactory;

public abstract class TermsOfUseViewModelProvider implements Factory {
    public static TermsViewModel provideViewModel(TermsOfUseModule termsOfUseModule, TermsOfUseFragment termsOfUseFragment, InjectedViewModelFactory injectedViewModelFactory) {
        return (TermsViewModel) Preconditions.checkNotNullFromProvides(termsOfUseModule.provideViewModel(termsOfUseFragment, injectedViewModelFactory));
    }
}

/*
 * Dagger factory that constructs TermsViewModel from the args and then fills in three more
 * dependencies through ViewModelInjector field injection. Construction has to come first, because
 * each inject call writes into the new instance. Every get resolves all four providers again and
 * builds a new view model.
 */
package app.consents.terms;

import com.rensabex.talsania.ui.consents.terms.TermsViewModel;

import dagger.internal.Factory;

import app.account.AccountErrorSink;
import app.account2.AccountDeletionService;
import app.connectivity.NetworkStatusProvider;
import app.observe.ViewModelInjector;

import javax.inject.Provider;

public final class TermsOfUseViewModelFactory implements Factory {
    private final Provider analyticsProvider;
    private final Provider argsProvider;
    private final Provider loggerProvider;
    private final Provider repositoryProvider;

    /**
     * Wiring is fixed by position. The first provider must yield TermsOfUseArgs, the second a
     * NetworkStatusProvider, the third an AccountErrorSink and the fourth an
     * AccountDeletionService. The casts in get fail with ClassCastException if the order differs.
     */
    public TermsOfUseViewModelFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.argsProvider = provider;
        this.loggerProvider = provider2;
        this.repositoryProvider = provider3;
        this.analyticsProvider = provider4;
    }

    public static TermsOfUseViewModelFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new TermsOfUseViewModelFactory(provider, provider2, provider3, provider4);
    }

    public static TermsViewModel newInstance(TermsOfUseArgs termsOfUseArgs) {
        return new TermsViewModel(termsOfUseArgs);
    }

    @Override
    public TermsViewModel get() {
        // The args go to the constructor. The other three are injected only after construction, so
        // the constructor cannot use them.
        TermsViewModel newInstance = newInstance((TermsOfUseArgs) this.argsProvider.get());
        ViewModelInjector.injectEvents(newInstance, (NetworkStatusProvider) this.loggerProvider.get());
        ViewModelInjector.injectNavigator(newInstance, (AccountErrorSink) this.repositoryProvider.get());
        ViewModelInjector.injectStatus(newInstance, (AccountDeletionService) this.analyticsProvider.get());
        return newInstance;
    }
}

package app.consents.terms;

import com.rensabex.talsania.ui.consents.terms.TermsViewModel;

import dagger.internal.d_2;

import app.account.AccountErrorSink;
import app.account2.AccountDeletionService;
import app.connectivity.NetworkStatusProvider;
import app.observe.ViewModelInjector;

import li.a_2;

public final class TermsOfUseViewModelFactory implements d_2 {
    private final a_2 analyticsProvider;
    private final a_2 argsProvider;
    private final a_2 loggerProvider;
    private final a_2 repositoryProvider;

    public TermsOfUseViewModelFactory(a_2 provider, a_2 provider2, a_2 provider3, a_2 provider4) {
        this.argsProvider = provider;
        this.loggerProvider = provider2;
        this.repositoryProvider = provider3;
        this.analyticsProvider = provider4;
    }

    public static TermsOfUseViewModelFactory create(a_2 provider, a_2 provider2, a_2 provider3, a_2 provider4) {
        return new TermsOfUseViewModelFactory(provider, provider2, provider3, provider4);
    }

    public static TermsViewModel newInstance(TermsOfUseArgs termsOfUseArgs) {
        return new TermsViewModel(termsOfUseArgs);
    }

    @Override
    public TermsViewModel get() {
        // The constructor takes only the args. The other three dependencies are set afterwards, so
        // they are absent while the constructor runs.
        TermsViewModel newInstance = newInstance((TermsOfUseArgs) this.argsProvider.get());
        // The providers map by position: loggerProvider yields the NetworkStatusProvider,
        // repositoryProvider the AccountErrorSink and analyticsProvider the
        // AccountDeletionService.
        ViewModelInjector.injectNetworkStatusProvider(newInstance, (NetworkStatusProvider) this.loggerProvider.get());
        ViewModelInjector.injectAccountErrorSink(newInstance, (AccountErrorSink) this.repositoryProvider.get());
        ViewModelInjector.injectAccountDeletionService(newInstance, (AccountDeletionService) this.analyticsProvider.get());
        return newInstance;
    }
}

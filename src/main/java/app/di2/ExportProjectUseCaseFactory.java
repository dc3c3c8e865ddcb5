package app.di2;

import app.account.AccountErrorSink;
import app.account2.AccountDeletionService;
import app.connectivity.NetworkStatusProvider;
import app.lifecycle.LifecycleHost;
import app.repository2.TalsaNiaRepository;
import li.Provider2;
import repository.LoginService;

/**
 * Despite its name, this supplies the LifecycleHost built by provideAccountStateLifecycleObserver
 * from five providers.
 */
public final class ExportProjectUseCaseFactory implements dagger.internal.d_2 {
    private final UseCaseModule module;

    private final Provider2 talsaNiaProvider;

    private final Provider2 loginUseCaseProvider;

    private final Provider2 deleteAccountUseCaseProvider;

    private final Provider2 accountExceptionFlowProvider;

    private final Provider2 networkStatusProviderProvider;

    public ExportProjectUseCaseFactory(UseCaseModule module,
            Provider2 talsaNiaProvider,
            Provider2 loginUseCaseProvider,
            Provider2 deleteAccountUseCaseProvider,
            Provider2 accountExceptionFlowProvider,
            Provider2 networkStatusProviderProvider) {
        this.module = module;
        this.talsaNiaProvider = talsaNiaProvider;
        this.loginUseCaseProvider = loginUseCaseProvider;
        this.deleteAccountUseCaseProvider = deleteAccountUseCaseProvider;
        this.accountExceptionFlowProvider = accountExceptionFlowProvider;
        this.networkStatusProviderProvider = networkStatusProviderProvider;
    }

    @Override
    public LifecycleHost get() {
        // The providers are fetched left to right in argument order, so the login and
        // delete-account use cases come before the error sink and network status. Every get()
        // fetches all five again.
        return proxyProvideAccountStateLifecycleObserver(module,
            (TalsaNiaRepository) talsaNiaProvider.get(),
            (LoginService) loginUseCaseProvider.get(),
            (AccountDeletionService) deleteAccountUseCaseProvider.get(),
            (AccountErrorSink) accountExceptionFlowProvider.get(),
            (NetworkStatusProvider) networkStatusProviderProvider.get());
    }

    public static ExportProjectUseCaseFactory create(UseCaseModule module,
            Provider2 talsaNiaProvider,
            Provider2 loginUseCaseProvider,
            Provider2 deleteAccountUseCaseProvider,
            Provider2 accountExceptionFlowProvider,
            Provider2 networkStatusProviderProvider) {
        // Forwards the providers in constructor order. Swapping two Provider2 arguments still
        // compiles, but then a cast fails in get().
        return new ExportProjectUseCaseFactory(module, talsaNiaProvider, loginUseCaseProvider, deleteAccountUseCaseProvider, accountExceptionFlowProvider, networkStatusProviderProvider);
    }

    public static LifecycleHost proxyProvideAccountStateLifecycleObserver(UseCaseModule instance,
            TalsaNiaRepository talsaNia, LoginService loginUseCase,
            AccountDeletionService deleteAccountUseCase, AccountErrorSink accountExceptionFlow,
            NetworkStatusProvider networkStatusProvider) {
        return dagger.internal.g_2.e(instance.provideAccountStateLifecycleObserver(talsaNia, loginUseCase, deleteAccountUseCase, accountExceptionFlow, networkStatusProvider));
    }
}

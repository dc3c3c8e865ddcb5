/*
 * Builds the LifecycleHost that UseCaseModule.provideAccountStateLifecycleObserver returns. get()
 * pulls five dependencies from untyped providers, casts each one to the type the module expects
 * and passes them to the static proxy, which calls the module and rejects a null result. Nothing
 * is cached, so every get() fetches all five dependencies again and calls the module anew, and the
 * module constructs a new DefaultAccountStateLifecycleObserver each time. The constructor and
 * create() take the providers in the same order as the module method's parameters.
 */
package app.di2;

import app.account.AccountErrorSink;
import app.account2.AccountDeletionService;
import app.connectivity.NetworkStatusProvider;
import app.lifecycle.LifecycleHost;
import app.repository2.TalsaNiaRepository;
import javax.inject.Provider;
import repository.LoginService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExportProjectUseCaseFactory implements Factory {
    private final UseCaseModule module;

    /**
     * Each provider field is a raw Provider, and the type of its value is fixed only by the cast
     * in get().
     */
    private final Provider talsaNiaProvider;

    private final Provider loginUseCaseProvider;

    private final Provider deleteAccountUseCaseProvider;

    private final Provider accountExceptionFlowProvider;

    private final Provider networkStatusProviderProvider;

    public ExportProjectUseCaseFactory(UseCaseModule module,
            Provider talsaNiaProvider,
            Provider loginUseCaseProvider,
            Provider deleteAccountUseCaseProvider,
            Provider accountExceptionFlowProvider,
            Provider networkStatusProviderProvider) {
        this.module = module;
        this.talsaNiaProvider = talsaNiaProvider;
        this.loginUseCaseProvider = loginUseCaseProvider;
        this.deleteAccountUseCaseProvider = deleteAccountUseCaseProvider;
        this.accountExceptionFlowProvider = accountExceptionFlowProvider;
        this.networkStatusProviderProvider = networkStatusProviderProvider;
    }

    @Override
    public LifecycleHost get() {
        // Java evaluates arguments left to right, so the providers are queried in this order:
        // repository, login, deletion, error sink, network status. An exception from one provider
        // stops the later ones from being called.
        return proxyProvideAccountStateLifecycleObserver(module,
            (TalsaNiaRepository) talsaNiaProvider.get(),
            (LoginService) loginUseCaseProvider.get(),
            (AccountDeletionService) deleteAccountUseCaseProvider.get(),
            (AccountErrorSink) accountExceptionFlowProvider.get(),
            (NetworkStatusProvider) networkStatusProviderProvider.get());
    }

    public static ExportProjectUseCaseFactory create(UseCaseModule module,
            Provider talsaNiaProvider,
            Provider loginUseCaseProvider,
            Provider deleteAccountUseCaseProvider,
            Provider accountExceptionFlowProvider,
            Provider networkStatusProviderProvider) {
        // Forwards the providers in constructor order. Swapping two Provider arguments still
        // compiles, but then a cast fails in get().
        return new ExportProjectUseCaseFactory(module, talsaNiaProvider, loginUseCaseProvider, deleteAccountUseCaseProvider, accountExceptionFlowProvider, networkStatusProviderProvider);
    }

    public static LifecycleHost proxyProvideAccountStateLifecycleObserver(UseCaseModule instance,
            TalsaNiaRepository talsaNia, LoginService loginUseCase,
            AccountDeletionService deleteAccountUseCase, AccountErrorSink accountExceptionFlow,
            NetworkStatusProvider networkStatusProvider) {
        // A null from the module becomes NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.provideAccountStateLifecycleObserver(talsaNia, loginUseCase, deleteAccountUseCase, accountExceptionFlow, networkStatusProvider));
    }
}

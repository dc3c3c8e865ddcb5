/*
 * Supplies a LogOutService, which UseCaseModule.provideLoadProjectsWithFaultyLightsUseCase builds
 * as a DefaultLoadProjectsWithFaultyLightsUseCase around one TalsaNiaRepository. get() casts the
 * provider's value and goes through the static proxy, which calls the module and rejects null.
 */
package app.di2;

import app.repository2.TalsaNiaRepository;
import javax.inject.Provider;
import repository.LogOutService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoadProjectsWithFaultyLightsUseCaseFactory implements Factory {
    private final UseCaseModule module;

    private final Provider talsaNiaProvider;

    public LoadProjectsWithFaultyLightsUseCaseFactory(UseCaseModule module,
            Provider talsaNiaProvider) {
        this.module = module;
        this.talsaNiaProvider = talsaNiaProvider;
    }

    @Override
    public LogOutService get() {
        // A provider that yields anything other than a TalsaNiaRepository fails here with
        // ClassCastException. Nothing is cached between calls.
        return proxyLoadProjectsWithFaultyLightsUseCase(module, (TalsaNiaRepository) talsaNiaProvider.get());
    }

    public static LoadProjectsWithFaultyLightsUseCaseFactory create(UseCaseModule module,
            Provider talsaNiaProvider) {
        return new LoadProjectsWithFaultyLightsUseCaseFactory(module, talsaNiaProvider);
    }

    public static LogOutService proxyLoadProjectsWithFaultyLightsUseCase(UseCaseModule instance,
            TalsaNiaRepository talsaNia) {
        return Preconditions.checkNotNullFromProvides(instance.provideLoadProjectsWithFaultyLightsUseCase(talsaNia));
    }
}

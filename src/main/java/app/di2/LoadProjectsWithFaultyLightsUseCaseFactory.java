package app.di2;

import app.repository2.TalsaNiaRepository;
import li.Provider2;
import repository.LogOutService;

/**
 * Supplies the LogOutService binding, which provideLoadProjectsWithFaultyLightsUseCase fills with
 * the faulty-lights use case.
 */
public final class LoadProjectsWithFaultyLightsUseCaseFactory implements dagger.internal.d_2 {
    private final UseCaseModule module;

    private final Provider2 talsaNiaProvider;

    public LoadProjectsWithFaultyLightsUseCaseFactory(UseCaseModule module,
            Provider2 talsaNiaProvider) {
        this.module = module;
        this.talsaNiaProvider = talsaNiaProvider;
    }

    @Override
    public LogOutService get() {
        // The repository is fetched and cast on each get(). No instance is kept.
        return proxyLoadProjectsWithFaultyLightsUseCase(module, (TalsaNiaRepository) talsaNiaProvider.get());
    }

    public static LoadProjectsWithFaultyLightsUseCaseFactory create(UseCaseModule module,
            Provider2 talsaNiaProvider) {
        return new LoadProjectsWithFaultyLightsUseCaseFactory(module, talsaNiaProvider);
    }

    public static LogOutService proxyLoadProjectsWithFaultyLightsUseCase(UseCaseModule instance,
            TalsaNiaRepository talsaNia) {
        return dagger.internal.g_2.e(instance.provideLoadProjectsWithFaultyLightsUseCase(talsaNia));
    }
}

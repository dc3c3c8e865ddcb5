/*
 * Supplies a SingleEnergyFetcher by pulling a TalsaNiaRepository from its provider and passing it
 * to UseCaseModule.provideCalculateProjectsStatesUseCase. Nothing is cached, so each get() asks
 * the provider and the module again, and a null module result fails in checkNotNullFromProvides.
 */
package app.di2;

import app.repository2.TalsaNiaRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import repository.SingleEnergyFetcher;
import javax.inject.Provider;

public final class ProvideCalculateProjectsStatesUseCaseFactory implements Factory<SingleEnergyFetcher> {
    private final UseCaseModule module;

    /**
     * This is a raw Provider: get() casts its value to TalsaNiaRepository, so binding any other
     * type throws ClassCastException.
     */
    private final Provider provider;

    public ProvideCalculateProjectsStatesUseCaseFactory(UseCaseModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public SingleEnergyFetcher get() {
        return proxyProvideCalculateProjectsStatesUseCase(module, (TalsaNiaRepository) provider.get());
    }

    public static ProvideCalculateProjectsStatesUseCaseFactory create(UseCaseModule module, Provider provider) {
        return new ProvideCalculateProjectsStatesUseCaseFactory(module, provider);
    }

    public static SingleEnergyFetcher proxyProvideCalculateProjectsStatesUseCase(UseCaseModule instance,
                                                     TalsaNiaRepository talsaNiaRepository) {
        SingleEnergyFetcher result = instance.provideCalculateProjectsStatesUseCase(talsaNiaRepository);
        return Preconditions.checkNotNullFromProvides(result);
    }
}

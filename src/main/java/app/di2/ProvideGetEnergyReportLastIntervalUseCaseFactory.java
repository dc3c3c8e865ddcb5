/*
 * Supplies an IntervalEnergyReadingsSource by passing the TalsaNiaRepository from its provider to
 * UseCaseModule.provideGetEnergyReportLastIntervalUseCase. No result is stored, so each get()
 * queries the provider and the module again.
 */
package app.di2;

import app.repository2.TalsaNiaRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import repository.IntervalEnergyReadingsSource;
import javax.inject.Provider;

public final class ProvideGetEnergyReportLastIntervalUseCaseFactory implements Factory<IntervalEnergyReadingsSource> {
    private final UseCaseModule module;

    /**
     * Untyped. get() casts its value to TalsaNiaRepository, so a provider of another type
     * throws ClassCastException.
     */
    private final Provider provider;

    public ProvideGetEnergyReportLastIntervalUseCaseFactory(UseCaseModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public IntervalEnergyReadingsSource get() {
        // Unwraps the provider on every call; the module, not this factory, decides whether the
        // same source comes back.
        return proxyProvideGetEnergyReportLastIntervalUseCase(module, (TalsaNiaRepository) provider.get());
    }

    /**
     * Static constructor alias; no lookup happens until get() runs.
     */
    public static ProvideGetEnergyReportLastIntervalUseCaseFactory create(UseCaseModule module,
                                          Provider provider) {
        return new ProvideGetEnergyReportLastIntervalUseCaseFactory(module, provider);
    }

    public static IntervalEnergyReadingsSource proxyProvideGetEnergyReportLastIntervalUseCase(UseCaseModule instance,
                                                              TalsaNiaRepository talsaNiaRepository) {
        IntervalEnergyReadingsSource result =
            instance.provideGetEnergyReportLastIntervalUseCase(talsaNiaRepository);
        // A null result from the module throws NullPointerException here instead of being
        // returned.
        return Preconditions.checkNotNullFromProvides(result);
    }
}

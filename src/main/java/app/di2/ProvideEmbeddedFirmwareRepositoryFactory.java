/*
 * Supplies a LightContactsFetcher by passing a Context and an OtaMappingSource to
 * UseCaseModule.provideEmbeddedFirmwareRepository. Both come from untyped providers that are read
 * on each get(), and a null module result is rejected before it is returned.
 */
package app.di2;

import android.content.Context;

import app.support.LightContactsFetcher;
import app.support2.OtaMappingSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideEmbeddedFirmwareRepositoryFactory implements Factory<LightContactsFetcher> {
    private final UseCaseModule module;

    private final Provider provider;

    private final Provider provider2;

    /**
     * provider must yield a Context and provider2 an OtaMappingSource; swapping them makes the
     * casts in get() throw ClassCastException.
     */
    public ProvideEmbeddedFirmwareRepositoryFactory(UseCaseModule module, Provider provider,
                            Provider provider2) {
        this.module = module;
        this.provider = provider;
        this.provider2 = provider2;
    }

    @Override
    public LightContactsFetcher get() {
        return proxyProvideEmbeddedFirmwareRepository(module, (Context) provider.get(),
            (OtaMappingSource) provider2.get());
    }

    public static ProvideEmbeddedFirmwareRepositoryFactory create(UseCaseModule module, Provider provider,
                                          Provider provider2) {
        return new ProvideEmbeddedFirmwareRepositoryFactory(module, provider, provider2);
    }

    public static LightContactsFetcher proxyProvideEmbeddedFirmwareRepository(UseCaseModule instance, Context context,
                                                      OtaMappingSource otaMappingSource) {
        // The module method is named like the factory, though the type it returns is
        // LightContactsFetcher.
        LightContactsFetcher result =
            instance.provideEmbeddedFirmwareRepository(context, otaMappingSource);
        return Preconditions.checkNotNullFromProvides(result);
    }
}

/*
 * Dagger factory for a Resolver on the energy history screen. get takes the repository from its
 * provider and passes it, with the module, to providePresenter, which returns the module's result
 * after a not-null check.
 */
package app.energy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.core.Resolver;

import app.repository2.TalsaNiaRepository;

import com.rensabex.talsania.ui.energy.history.EnergyHistoryModule;

public final class EnergyHistoryPresenterFactory implements Factory {
    private final EnergyHistoryModule module;
    private final Provider sdkProvider;

    public EnergyHistoryPresenterFactory(EnergyHistoryModule module, Provider sdkProvider) {
        this.module=module;
        this.sdkProvider=sdkProvider;
    }

    public static EnergyHistoryPresenterFactory create(EnergyHistoryModule module, Provider sdkProvider) {
        return new EnergyHistoryPresenterFactory(module, sdkProvider);
    }

    public static Resolver providePresenter(EnergyHistoryModule module, TalsaNiaRepository talsaNiaRepository) {
        // The value comes from the module's provideSerializer; a null result throws instead of
        // being returned.
        return (Resolver)Preconditions.checkNotNullFromProvides(module.provideSerializer(talsaNiaRepository));
    }

    @Override
    public Resolver get() {
        return providePresenter(this.module, (TalsaNiaRepository)this.sdkProvider.get());
    }
}

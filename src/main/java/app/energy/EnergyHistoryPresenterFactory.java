package app.energy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import li.a_2;

import app.core.Resolver;

import app.repository2.TalsaNiaRepository;

import com.rensabex.talsania.ui.energy.history.EnergyHistoryModule;

public final class EnergyHistoryPresenterFactory implements Factory {
    private final EnergyHistoryModule module;
    private final a_2 sdkProvider;

    public EnergyHistoryPresenterFactory(EnergyHistoryModule module, a_2 sdkProvider) {
        this.module=module;
        this.sdkProvider=sdkProvider;
    }

    public static EnergyHistoryPresenterFactory create(EnergyHistoryModule module, a_2 sdkProvider) {
        return new EnergyHistoryPresenterFactory(module, sdkProvider);
    }

    /**
     * Delegates to the module's provideSerializer and returns its result as a Resolver.
     */
    public static Resolver providePresenter(EnergyHistoryModule module, TalsaNiaRepository talsaNiaRepository) {
        return (Resolver)Preconditions.e(module.provideSerializer(talsaNiaRepository));
    }

    @Override
    public Resolver get() {
        return providePresenter(this.module, (TalsaNiaRepository)this.sdkProvider.get());
    }
}

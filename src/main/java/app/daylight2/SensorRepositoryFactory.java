/*
 * Dagger factory for the LightIdentification used by the add-devices screen. get pulls the
 * repository and the dispatcher set from their providers and passes them, with the module, to
 * provideSensorRepository. That static method delegates to the module, which calls
 * FamilyIdentificationFactory.create. If the result is null, checkNotNullFromProvides throws.
 */
package app.daylight2;

import app.di2.DispatcherSourceSet;

import app.identification.LightIdentification;

import app.repository2.TalsaNiaRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SensorRepositoryFactory implements Factory {
    private final AddSolnoTixDevicesModule module;
    private final Provider talsaNiaProvider;
    private final Provider dispatchersProvider;

    public SensorRepositoryFactory(AddSolnoTixDevicesModule module, Provider talsaNiaProvider, Provider dispatchersProvider) {
        this.module = module;
        this.talsaNiaProvider = talsaNiaProvider;
        this.dispatchersProvider = dispatchersProvider;
    }

    @Override
    public LightIdentification get() {
        // This factory keeps no instance between calls; every get goes back to the module.
        return provideSensorRepository(
                this.module,
                (TalsaNiaRepository) this.talsaNiaProvider.get(),
                (DispatcherSourceSet) this.dispatchersProvider.get()
        );
    }

    public static SensorRepositoryFactory create(AddSolnoTixDevicesModule module, Provider talsaNiaProvider, Provider dispatchersProvider) {
        return new SensorRepositoryFactory(module, talsaNiaProvider, dispatchersProvider);
    }

    public static LightIdentification provideSensorRepository(AddSolnoTixDevicesModule module, TalsaNiaRepository talsaNiaRepository, DispatcherSourceSet dispatcherSourceSet) {
        // The casts in get assume the providers yield a TalsaNiaRepository and a
        // DispatcherSourceSet; any other type fails with ClassCastException before this point.
        return (LightIdentification) Preconditions.checkNotNullFromProvides(module.provideSensorRepository(talsaNiaRepository, dispatcherSourceSet));
    }
}

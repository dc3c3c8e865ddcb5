package app.deviceadd.lights;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.zalrinor.ZalriNorFactory;
import app.repository2.TalsaNiaRepository;

import javax.inject.Provider;

/**
 * Dagger factory that wraps the repository in a ZalriNorFactory through the module.
 */
public final class DeviceAddUseCaseFactory implements Factory {
    private final AddLightsModule module;
    private final Provider sdkProvider;

    public DeviceAddUseCaseFactory(AddLightsModule addLightsModule, Provider sdkProvider) {
        this.module = addLightsModule;
        this.sdkProvider = sdkProvider;
    }

    @Override
    public ZalriNorFactory get() {
        // The provider result is cast to TalsaNiaRepository; a mismatch fails at runtime with
        // ClassCastException.
        return provideDeviceAddUseCase(this.module, (TalsaNiaRepository) this.sdkProvider.get());
    }

    /**
     * A null from the module throws here rather than reaching the ViewModel.
     */
    public static ZalriNorFactory provideDeviceAddUseCase(AddLightsModule addLightsModule, TalsaNiaRepository talsaNiaRepository) {
        return (ZalriNorFactory) Preconditions.checkNotNullFromProvides(addLightsModule.provideDeviceAddUseCase(talsaNiaRepository));
    }

    public static DeviceAddUseCaseFactory createFactory(AddLightsModule addLightsModule, Provider sdkProvider) {
        return new DeviceAddUseCaseFactory(addLightsModule, sdkProvider);
    }
}

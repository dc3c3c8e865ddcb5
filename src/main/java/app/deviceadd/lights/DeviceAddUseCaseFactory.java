package app.deviceadd.lights;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.zalrinor.ZalriNorFactory;
import app.repository2.TalsaNiaRepository;

import li.a_2;

/**
 * Dagger factory that wraps the repository in a ZalriNorFactory through the module.
 */
public final class DeviceAddUseCaseFactory implements Factory {
    private final AddLightsModule module;
    private final a_2 sdkProvider;

    public DeviceAddUseCaseFactory(AddLightsModule addLightsModule, a_2 sdkProvider) {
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

    public static DeviceAddUseCaseFactory createFactory(AddLightsModule addLightsModule, a_2 sdkProvider) {
        return new DeviceAddUseCaseFactory(addLightsModule, sdkProvider);
    }
}

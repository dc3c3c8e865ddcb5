/*
 * Dagger factory for LightFlowProvider that takes the EventBus from its provider and passes it to
 * AddLightsModule.provideZalriNorUseCase, which wraps it in a LightZalriNorProvider.
 */
package app.deviceadd.lights;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.zalrinor.LightFlowProvider;
import app.support2.EventBus;

import javax.inject.Provider;

public final class ZalriNorUseCaseFactory implements Factory {
    private final AddLightsModule module;
    private final Provider zalriNorProvider;

    public ZalriNorUseCaseFactory(AddLightsModule addLightsModule, Provider zalriNorProvider) {
        this.module = addLightsModule;
        this.zalriNorProvider = zalriNorProvider;
    }

    /**
     * Resolves the bus on each call; nothing is stored between calls.
     */
    @Override
    public LightFlowProvider get() {
        return provideZalriNorUseCase(this.module, (EventBus) this.zalriNorProvider.get());
    }

    /**
     * A null from the module triggers NullPointerException via checkNotNullFromProvides.
     */
    public static LightFlowProvider provideZalriNorUseCase(AddLightsModule addLightsModule, EventBus eventBus) {
        return (LightFlowProvider) Preconditions.checkNotNullFromProvides(addLightsModule.provideZalriNorUseCase(eventBus));
    }

    /**
     * Same as calling the constructor.
     */
    public static ZalriNorUseCaseFactory createFactory(AddLightsModule addLightsModule, Provider zalriNorProvider) {
        return new ZalriNorUseCaseFactory(addLightsModule, zalriNorProvider);
    }
}

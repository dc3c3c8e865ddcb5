/*
 * Dagger factory for QueueResultListener that takes a ProgressTracker and an EventBus from its
 * providers and passes them to AddLightsModule.provideSubmitJobUseCase.
 */
package app.deviceadd.lights;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.zalrinor.QueueResultListener;
import app.support2.EventBus;
import app.support2.ProgressTracker;

import javax.inject.Provider;

public final class SubmitJobUseCaseFactory implements Factory {
    private final AddLightsModule module;
    private final Provider zalriNorProvider;
    private final Provider queueSessionProvider;

    /**
     * The tracker comes first and the bus second, matching both createFactory and the module
     * method; swapping the providers would make the casts in get fail.
     */
    public SubmitJobUseCaseFactory(AddLightsModule addLightsModule, Provider queueSessionProvider, Provider zalriNorProvider) {
        this.module = addLightsModule;
        this.queueSessionProvider = queueSessionProvider;
        this.zalriNorProvider = zalriNorProvider;
    }

    @Override
    public QueueResultListener get() {
        // Both providers are queried on every call, so whether the tracker and bus are shared
        // depends on their bindings, not on this factory.
        return provideSubmitJobUseCase(this.module, (ProgressTracker) this.queueSessionProvider.get(), (EventBus) this.zalriNorProvider.get());
    }

    public static QueueResultListener provideSubmitJobUseCase(AddLightsModule addLightsModule, ProgressTracker progressTracker, EventBus eventBus) {
        return (QueueResultListener) Preconditions.checkNotNullFromProvides(addLightsModule.provideSubmitJobUseCase(progressTracker, eventBus));
    }

    public static SubmitJobUseCaseFactory createFactory(AddLightsModule addLightsModule, Provider queueSessionProvider, Provider zalriNorProvider) {
        return new SubmitJobUseCaseFactory(addLightsModule, queueSessionProvider, zalriNorProvider);
    }
}

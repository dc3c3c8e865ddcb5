/*
 * Dagger factory for QueueStateProvider that feeds the ProgressTracker from its provider into
 * AddLightsModule.provideQueueEventUseCase.
 */
package app.deviceadd.lights;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.zalrinor.QueueStateProvider;
import app.support2.ProgressTracker;

import javax.inject.Provider;

public final class QueueEventUseCaseFactory implements Factory {
    private final AddLightsModule module;
    private final Provider queueSessionProvider;

    public QueueEventUseCaseFactory(AddLightsModule addLightsModule, Provider queueSessionProvider) {
        this.module = addLightsModule;
        this.queueSessionProvider = queueSessionProvider;
    }

    /**
     * The provider's value is cast to ProgressTracker before the call, so any other type ends in
     * ClassCastException.
     */
    @Override
    public QueueStateProvider get() {
        return provideQueueEventUseCase(this.module, (ProgressTracker) this.queueSessionProvider.get());
    }

    /**
     * Usable without a factory instance when the tracker is already at hand; a null from the
     * module throws NullPointerException.
     */
    public static QueueStateProvider provideQueueEventUseCase(AddLightsModule addLightsModule, ProgressTracker progressTracker) {
        return (QueueStateProvider) Preconditions.checkNotNullFromProvides(addLightsModule.provideQueueEventUseCase(progressTracker));
    }

    /**
     * Equivalent to calling the constructor.
     */
    public static QueueEventUseCaseFactory createFactory(AddLightsModule addLightsModule, Provider queueSessionProvider) {
        return new QueueEventUseCaseFactory(addLightsModule, queueSessionProvider);
    }
}

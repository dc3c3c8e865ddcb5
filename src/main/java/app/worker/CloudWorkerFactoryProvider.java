package app.worker;

import app.inject.Provider2;
import app.repository2.TalsaNiaRepository;

import com.rensabex.talsania.components.notifications.CloudSyncNotifier;

import dagger.internal.Factory;

/**
 * Dagger factory that builds a new delegating worker factory on every get() call.
 */
public final class CloudWorkerFactoryProvider implements Factory {
    private final Provider2 sdkProvider;
    private final Provider2 notificationUtilsProvider;

    public CloudWorkerFactoryProvider(Provider2 sdkProvider, Provider2 notificationUtilsProvider) {
        this.sdkProvider = sdkProvider;
        this.notificationUtilsProvider = notificationUtilsProvider;
    }

    @Override
    public final CloudWorkerDelegatingFactory get() {
        // Both providers are resolved on each call. Their values are cast without checks, so a
        // provider of the wrong type fails here with ClassCastException.
        TalsaNiaRepository masterValue = (TalsaNiaRepository) this.sdkProvider.get();
        CloudSyncNotifier cloudSyncNotifierValue = (CloudSyncNotifier) this.notificationUtilsProvider.get();
        return newInstance(masterValue, cloudSyncNotifierValue);
    }

    public static final CloudWorkerFactoryProvider create(Provider2 sdkProvider, Provider2 notificationUtilsProvider) {
        return new CloudWorkerFactoryProvider(sdkProvider, notificationUtilsProvider);
    }

    /**
     * Builds the factory from dependencies that are already resolved.
     */
    public static final CloudWorkerDelegatingFactory newInstance(TalsaNiaRepository sdk, CloudSyncNotifier notificationUtils) {
        return new CloudWorkerDelegatingFactory(sdk, notificationUtils);
    }
}

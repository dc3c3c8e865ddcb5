/*
 * A Dagger factory that resolves the repository and notifier from its providers and builds a new
 * CloudWorkerDelegatingFactory on each call to get.
 */
package app.worker;

import javax.inject.Provider;
import app.repository2.TalsaNiaRepository;

import com.rensabex.talsania.components.notifications.CloudSyncNotifier;

import dagger.internal.Factory;

public final class CloudWorkerFactoryProvider implements Factory {
    /**
     * These are raw Providers. get casts their results, so a provider that yields another type
     * fails with ClassCastException when get is called.
     */
    private final Provider sdkProvider;
    private final Provider notificationUtilsProvider;

    public CloudWorkerFactoryProvider(Provider sdkProvider, Provider notificationUtilsProvider) {
        this.sdkProvider = sdkProvider;
        this.notificationUtilsProvider = notificationUtilsProvider;
    }

    @Override
    public final CloudWorkerDelegatingFactory get() {
        TalsaNiaRepository masterValue = (TalsaNiaRepository) this.sdkProvider.get();
        CloudSyncNotifier cloudSyncNotifierValue = (CloudSyncNotifier) this.notificationUtilsProvider.get();
        return newInstance(masterValue, cloudSyncNotifierValue);
    }

    public static final CloudWorkerFactoryProvider create(Provider sdkProvider, Provider notificationUtilsProvider) {
        return new CloudWorkerFactoryProvider(sdkProvider, notificationUtilsProvider);
    }

    /**
     * Builds the delegating factory directly from dependencies that are already resolved; get
     * calls this after resolving both providers.
     */
    public static final CloudWorkerDelegatingFactory newInstance(TalsaNiaRepository sdk, CloudSyncNotifier notificationUtils) {
        return new CloudWorkerDelegatingFactory(sdk, notificationUtils);
    }
}

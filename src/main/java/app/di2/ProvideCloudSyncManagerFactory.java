/*
 * Turns a CloudSyncManager from its provider into a CloudSyncStateObserver through
 * UseCaseModule.provideCloudSyncUseCase, calling the module again on each get().
 */
package app.di2;

import app.ui.dashboard.CloudSyncStateObserver;
import com.rensabex.talsania.ui.cloudsync.cloudsyncmanager.CloudSyncManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideCloudSyncManagerFactory implements Factory<CloudSyncStateObserver> {
    private final UseCaseModule module;

    private final Provider provider;

    public ProvideCloudSyncManagerFactory(UseCaseModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public CloudSyncStateObserver get() {
        // The cast fails with ClassCastException if the provider is bound to anything but a
        // CloudSyncManager.
        return proxyProvideCloudSyncManager(module, (CloudSyncManager) provider.get());
    }

    public static ProvideCloudSyncManagerFactory create(UseCaseModule module, Provider provider) {
        return new ProvideCloudSyncManagerFactory(module, provider);
    }

    public static CloudSyncStateObserver proxyProvideCloudSyncManager(UseCaseModule instance, CloudSyncManager cloudSyncManager) {
        // The module method called is provideCloudSyncUseCase, whose name differs from the
        // factory's and the proxy's.
        CloudSyncStateObserver result = instance.provideCloudSyncUseCase(cloudSyncManager);
        return Preconditions.checkNotNullFromProvides(result);
    }
}

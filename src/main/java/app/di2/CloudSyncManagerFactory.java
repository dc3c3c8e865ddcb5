/*
 * Supplies the cloud sync manager for Dagger. get() pulls a Context from its provider and passes
 * it to AppModule2.createCloudSyncManager, which returns a new manager on each call.
 */
package app.di2;

import android.content.Context;

import com.rensabex.talsania.ui.cloudsync.cloudsyncmanager.CloudSyncManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CloudSyncManagerFactory implements Factory<CloudSyncManager> {
  private final AppModule2 module;

  private final Provider<Context> contextProvider;

  public CloudSyncManagerFactory(AppModule2 module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CloudSyncManager get() {
    // Nothing is cached, so every get() builds a fresh manager.
    return provideCloudSyncManager(module, contextProvider.get());
  }

  public static CloudSyncManagerFactory create(AppModule2 module,
      Provider<Context> contextProvider) {
    return new CloudSyncManagerFactory(module, contextProvider);
  }

  public static CloudSyncManager provideCloudSyncManager(AppModule2 module, Context context) {
    // A null result from the module throws NullPointerException instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(module.createCloudSyncManager(context));
  }
}

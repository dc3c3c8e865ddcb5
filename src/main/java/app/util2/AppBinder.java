/*
 * Static helpers that each assign one dependency to a field of the given TalsaNiaApp: the
 * account-state lifecycle observer, the initializer runner, the cloud sync manager and the
 * WorkManager configuration.
 */
package app.util2;

import androidx.annotation.NonNull;

import com.rensabex.talsania.app.TalsaNiaApp;
import com.rensabex.talsania.ui.cloudsync.cloudsyncmanager.CloudSyncManager;

import app.init.AppInitializerRunner;
import app.lifecycle.LifecycleHost;
import androidx.work.Configuration;

public abstract class AppBinder {
  public AppBinder() {
  }

  /**
   * Each helper only assigns the field; nothing is checked, and a null value is stored as given.
   */
  public static void bindAccountStateLifecycleObserver(@NonNull TalsaNiaApp app, LifecycleHost observer) {
    app.accountStateLifecycleObserver = observer;
  }

  public static void bindAppInitializers(@NonNull TalsaNiaApp app, AppInitializerRunner initializers) {
    app.appInitializers = initializers;
  }

  public static void bindCloudSyncManager(@NonNull TalsaNiaApp app, CloudSyncManager cloudSyncManager) {
    app.cloudSyncManager = cloudSyncManager;
  }

  public static void bindWorkerConfiguration(@NonNull TalsaNiaApp app, Configuration configuration) {
    app.workerConfiguration = configuration;
  }
}

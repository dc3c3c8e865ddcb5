package app.util2;

import androidx.annotation.NonNull;

import com.rensabex.talsania.app.TalsaNiaApp;
import com.rensabex.talsania.ui.cloudsync.cloudsyncmanager.CloudSyncManager;

import app.init.AppInitializerRunner;
import app.lifecycle.LifecycleHost;
import androidx.work.Configuration;

/**
 * Each method only assigns its argument to one field of app; nothing is checked, so null is stored
 * as given.
 */
public abstract class AppBinder {
  public AppBinder() {
  }

  public static void bindProjectStore(@NonNull TalsaNiaApp app, LifecycleHost log) {
    app.accountStateLifecycleObserver = log;
  }

  public static void bindSessionStore(@NonNull TalsaNiaApp app, AppInitializerRunner log) {
    app.appInitializers = log;
  }

  public static void bindCloudSyncManager(@NonNull TalsaNiaApp app, CloudSyncManager log) {
    app.cloudSyncManager = log;
  }

  public static void bindWorkManager(@NonNull TalsaNiaApp app, Configuration log) {
    app.workerConfiguration = log;
  }
}

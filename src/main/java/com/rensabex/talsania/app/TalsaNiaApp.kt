/*
 * Sets up the application process: it builds the Dagger component lazily, hands it out as the
 * application injector, and wraps the base context with a localized configuration. On creation it
 * runs the injected initializers, then attaches a process lifecycle observer, then creates
 * notification channels and starts cloud sync.
 */
package com.rensabex.talsania.app

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import app.di.DaggerAppComponent
import app.init.AppInitializerRunner
import app.injection2.InjectingApplication
import app.lifecycle.LifecycleHost
import com.rensabex.talsania.components.notifications.NotificationChannelsHelper
import com.rensabex.talsania.i18n.LocalizedContextWrapper
import com.rensabex.talsania.i18n.overrideConfiguration
import com.rensabex.talsania.ui.cloudsync.cloudsyncmanager.CloudSyncManager
import dagger.android.AndroidInjector
import javax.inject.Inject

class TalsaNiaApp : InjectingApplication(), Configuration.Provider {
  /**
   * The component is built lazily, on the first call to applicationInjector.
   */
  private val appComponent by lazy { DaggerAppComponent.builder().application(this).build() }

  @Inject lateinit var appInitializers: AppInitializerRunner
  @Inject lateinit var workerConfiguration: Configuration
  @Inject lateinit var cloudSyncManager: CloudSyncManager
  @Inject lateinit var accountStateLifecycleObserver: LifecycleHost

  override val workManagerConfiguration: Configuration
    get() = workerConfiguration

  override fun attachBaseContext(base: Context) {
    // The base context is wrapped before it is passed to super, so the application context uses
    // the overridden configuration.
    super.attachBaseContext(LocalizedContextWrapper(base).overrideConfiguration())
  }

  override fun applicationInjector(): AndroidInjector<Any> {
    return appComponent
  }

  override fun onCreate() {
    // The injected fields are used only after this call, so they must be set by then.
    super.onCreate()
    appInitializers.initializeAll(this)
    // ProcessLifecycleOwner reports foreground and background changes for the whole process, not
    // for a single activity.
    ProcessLifecycleOwner.get().lifecycle.addObserver(accountStateLifecycleObserver)
    NotificationChannelsHelper.createNotificationChannels(this)
    cloudSyncManager.subscribeToSyncCycles(true).subscribe()
  }
}

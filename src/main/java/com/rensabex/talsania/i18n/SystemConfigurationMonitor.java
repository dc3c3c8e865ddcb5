/*
 * Reads the platform configuration fresh from the system resources on each request and pushes
 * copies of it to registered observers. A broadcast receiver registered by init reacts to
 * configuration and locale change broadcasts by reading the configuration again and notifying.
 * Init also notifies once right away. Observers are added and removed under the instance lock.
 * Notification works on a snapshot taken under that same lock, so callbacks run outside it.
 */
package com.rensabex.talsania.i18n;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * SystemConfigurationMonitor serves as a single source of truth for the current
 * platform configuration.
 */
public final class SystemConfigurationMonitor {

  public final static SystemConfigurationMonitor instance = new SystemConfigurationMonitor();
  /**
   * Makes init a one-time call: the first call registers the receivers and any later call throws.
   */
  private final static AtomicBoolean initialized = new AtomicBoolean(false);

  private SystemConfigurationMonitor() {
    // defeat instantiation
  }

  /**
   * A list rather than a set, so adding the same observer twice makes it notified twice, and
   * removeObserver drops only one occurrence.
   */
  private final static List<SystemConfigurationObserver> observers = new ArrayList<>();

  private final static BroadcastReceiver configChangeReceiver = new BroadcastReceiver() {

    @Override
    public void onReceive(Context context, Intent intent) {
      final var action = intent != null ? intent.getAction() : null;
      final String[] configChangeEvents = {
          Intent.ACTION_CONFIGURATION_CHANGED,
          Intent.ACTION_LOCALE_CHANGED
      };

      // A null intent gives a null action, which matches neither broadcast, so nothing is sent.
      if (CollectionsKt.contains(CollectionsKt.listOf(configChangeEvents), action)) {
        SystemConfigurationMonitor.instance.notifyObservers(
            SystemConfigurationMonitor.instance.getSystemConfiguration()
        );
      }
    }
  };


  public Configuration getSystemConfiguration() {
    return readSystemConfiguration();
  }

  private Configuration readSystemConfiguration() {
    return new Configuration(Resources.getSystem().getConfiguration());
  }

  private void notifyObservers(
      Configuration configuration
  ) {
    final List<SystemConfigurationObserver> _observers;
    synchronized (this) {
      _observers = CollectionsKt.toList(observers);
    }

    for (var observer : _observers) {
      // Each observer gets its own copy, so one observer changing the configuration cannot affect
      // what the next one sees.
      observer.onSystemConfigurationChanged(new Configuration(configuration));
    }
  }

  /**
   * Initializes [SystemConfigurationMonitor]
   */
  public void init(Application application) {
    Intrinsics.checkNotNullParameter(application, "application");
    if (!initialized.compareAndSet(false, true)) {
      throw new IllegalStateException("SystemConfiguration has already been initialized!");
    } else {
      // Each action gets its own filter, so the same receiver is registered twice and handles both
      // broadcasts.
      application.getApplicationContext().registerReceiver(
          configChangeReceiver,
          new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED)
      );

      application.getApplicationContext().registerReceiver(
          configChangeReceiver,
          new IntentFilter(Intent.ACTION_LOCALE_CHANGED)
      );

      notifyObservers(getSystemConfiguration());
    }
  }

  public synchronized
  SystemConfigurationMonitor addObserver(
      SystemConfigurationObserver observer) {
    Intrinsics.checkNotNullParameter(observer, "observer");
    observers.add(observer);
    return this;

  }

  public synchronized SystemConfigurationMonitor removeObserver(
      SystemConfigurationObserver observer) {
    Intrinsics.checkNotNullParameter(observer, "observer");
    observers.remove(observer);
    return this;
  }

  public interface SystemConfigurationObserver {

    void onSystemConfigurationChanged(
        Configuration configuration
    );
  }
}

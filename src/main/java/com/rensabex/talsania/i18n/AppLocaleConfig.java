package com.rensabex.talsania.i18n;

import android.content.Context;
import android.content.res.Configuration;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the application's own configuration and notifies observers when it changes.
 * <p>
 * Allows creating contexts wrapped with {@link Context#createConfigurationContext(Configuration)}
 * using this configuration.
 *
 * @see LocalizedContextWrapper
 */
public final class AppLocaleConfig {

  /**
   * Singleton instance of AppLocaleConfig.
   */
  public static final AppLocaleConfig instance = new AppLocaleConfig();

  /**
   * Insertion-ordered with no duplicates, so adding the same observer twice has no effect. Both
   * addObserver and the read in updateConfiguration lock on the singleton.
   */
  private static final Set<ConfigurationObserver> observers = new LinkedHashSet<>();

  /**
   * Always replaced as a whole. The getters and notifications hand out new Configuration objects,
   * so no caller can change the stored value.
   */
  private static Configuration configuration;

  static {
    configuration = new Configuration();
  }

  private AppLocaleConfig() {
    // defeat instantiation
  }

  /**
   * Returns a copy of the current application configuration.
   *
   * @return a copy of the current [Configuration] instance
   * @see Configuration#Configuration(Configuration)
   */
  public final Configuration getConfiguration() {
    return new Configuration(configuration);
  }

  /**
   * Adds a [ConfigurationObserver] instance to receive configuration updates.
   *
   * @param observer The configuration observer to add.
   */
  public final synchronized AppLocaleConfig addObserver(ConfigurationObserver observer) {
    Intrinsics.checkNotNullParameter(observer, "observer");
    observers.add(observer);
    return this;
  }

  /**
   * Transactionally updates the configuration. Only notifies observers if the new
   * configuration is different.
   *
   * @param block The block to update the configuration with.
   */
  public final void updateConfiguration(
      Function1<? super Configuration, Unit> block
  ) {
    Intrinsics.checkNotNullParameter(block, "block");

    final Configuration updated;
    final List<ConfigurationObserver> _observers;
    synchronized (this) {
      // The block edits a fresh copy, so a block that throws leaves the stored configuration as it
      // was.
      final var newConfig = new Configuration(configuration);
      block.invoke(newConfig);

      // Copying again means the block cannot change the stored value later through newConfig.
      updated = new Configuration(newConfig);
      // An unchanged result returns early, so observers hear only about real differences.
      if (updated.equals(configuration)) {
        return;
      }

      configuration = updated;

      // copy list to avoid ConcurrentModificationException
      _observers = CollectionsKt.toList(observers);
    }

    // Observers run after the lock is released, and each one gets its own copy.
    for (var observer : _observers) {
      observer.onConfigurationChanged(new Configuration(updated));
    }
  }

  /**
   * Merges this application's configuration with [base] and returns
   * the resulting [Configuration] object.
   *
   * @see Configuration#updateFrom(Configuration)
   *
   * @return The merged configuration.
   */
  public final Configuration mergeWith(Configuration base) {
    Intrinsics.checkNotNullParameter(base, "base");

    // Fields left undefined in the application configuration keep base's values. Every other field
    // is taken from the application configuration. The base object itself is not modified.
    final var mergedConfig = new Configuration(base);
    mergedConfig.updateFrom(configuration);
    return mergedConfig;
  }

  /**
   * Wraps [base] with this application configuration and returns
   * the wrapped context.
   *
   * @return The wrapped context.
   * @see AppLocaleConfig#mergeWith(Configuration)
   * @see Context#createConfigurationContext(Configuration)
   */
  public final Context wrapContext(Context base) {
    Intrinsics.checkNotNullParameter(base, "base");

    // The context's own configuration is the base, so only what the application set is overridden.
    final var baseConfiguration = base.getResources().getConfiguration();
    final var localizedConfig = mergeWith(baseConfiguration);
    return base.createConfigurationContext(localizedConfig);
  }

  /**
   * An interface for observing configuration changes.
   */
  public interface ConfigurationObserver {

    /**
     * Called when the configuration changes.
     *
     * @param configuration The new configuration.
     */
    void onConfigurationChanged(
        Configuration configuration
    );
  }
}

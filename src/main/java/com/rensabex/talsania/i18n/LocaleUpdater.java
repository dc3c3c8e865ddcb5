package com.rensabex.talsania.i18n;

import android.content.res.Configuration;

import java.util.Locale;

import app.extensions2.ConfigurationKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the default locale in sync with the application and system configurations.
 */
public final class LocaleUpdater {

  /**
   * Singleton instance of LocaleUpdater.
   */
  public static final LocaleUpdater instance = new LocaleUpdater();

  private LocaleUpdater() {
    // defeat instantiation
  }

  private Locale getDefaultLocale() {
    final var _default = Locale.getDefault();
    Intrinsics.checkNotNullExpressionValue(_default, "getDefault(...)");
    return _default;
  }

  /**
   * Determines which locale should be set as the default.
   * <p>
   * Will pick the application-specified locale if non-null.
   * If [appLocale] is null, the next preference is the locale corresponding
   * to the system configuration. If both are null, the current default is kept.
   *
   * @param appLocale The application-specified locale.
   * @param systemLocale The system-specified locale.
   * @return The locale to set as the default.
   */
  private Locale pickLocale(Locale appLocale, Locale systemLocale) {
    if (appLocale != null) {
      return appLocale;
    }

    if (systemLocale != null) {
      return systemLocale;
    }

    // When neither source names a locale, setDefault is called with the existing default, so the
    // default does not change.
    return getDefaultLocale();
  }

  /**
   * Registers one shared observer with both sources, then sets the default once from their current
   * state. Calling this again adds nothing to AppLocaleConfig's set but appends another entry to
   * SystemConfigurationMonitor's list.
   */
  public final void apply() {
    final var appConfig = AppLocaleConfig.instance;
    final var systemConfig = SystemConfigurationMonitor.instance;

    final var localeObserver = LocaleObserver.instance;

    appConfig.addObserver(localeObserver);
    systemConfig.addObserver(localeObserver);

    final var appLocale = ConfigurationKt.getPrimaryLocale(appConfig.getConfiguration());
    final var systemLocale = ConfigurationKt.getPrimaryLocale(systemConfig.getSystemConfiguration());

    Locale.setDefault(pickLocale(appLocale, systemLocale));
  }

  /**
   * Observes changes to either [SystemConfigurationMonitor] or [AppLocaleConfig], and
   * updates the default locale accordingly.
   */
  private static final class LocaleObserver
      implements SystemConfigurationMonitor.SystemConfigurationObserver,
          AppLocaleConfig.ConfigurationObserver {

    /**
     * Singleton instance of LocaleObserver.
     */
    public static final LocaleObserver instance = new LocaleObserver();

    private LocaleObserver() {
      // defeat instantiation
    }

    @Override
    public void onConfigurationChanged(
        Configuration configuration
    ) {
      Intrinsics.checkNotNullParameter(configuration, "configuration");

      // The changed application configuration is paired with a fresh read of the system one. An
      // application locale therefore always wins over the system locale.
      final var appLocale = ConfigurationKt.getPrimaryLocale(configuration);
      final var systemLocale = ConfigurationKt.getPrimaryLocale(SystemConfigurationMonitor.instance.getSystemConfiguration());

      final var newLocale = LocaleUpdater.instance.pickLocale(appLocale, systemLocale);
      Locale.setDefault(newLocale);
    }

    @Override
    public void onSystemConfigurationChanged(
        Configuration configuration
    ) {
      Intrinsics.checkNotNullParameter(configuration, "configuration");

      // The system locale takes effect here only while the application configuration names no
      // primary locale.
      final var appLocale = ConfigurationKt.getPrimaryLocale(AppLocaleConfig.instance.getConfiguration());
      final var systemLocale = ConfigurationKt.getPrimaryLocale(configuration);

      final var newLocale = LocaleUpdater.instance.pickLocale(appLocale, systemLocale);
      Locale.setDefault(newLocale);
    }
  }
}

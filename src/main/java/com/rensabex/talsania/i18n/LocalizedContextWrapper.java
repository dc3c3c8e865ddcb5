/*
 * Wraps a context so that resources, assets, theme and display come from an inner context built by
 * AppLocaleConfig.wrapContext, which overlays the app configuration on the base context's own
 * configuration. The inner context is built in the constructor and rebuilt whenever either
 * observer callback runs. The callbacks ignore their argument and re-read the current app
 * configuration.
 */
package com.rensabex.talsania.i18n;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.Display;

import kotlin.jvm.internal.Intrinsics;

public final class LocalizedContextWrapper extends ContextWrapper
    implements SystemConfigurationMonitor.SystemConfigurationObserver, AppLocaleConfig.ConfigurationObserver {

  private final Context baseContext;
  /**
   * Replaced on each callback, so a theme set through setTheme applies only to the current inner
   * context and is not carried over to a rebuilt one.
   */
  private Context localizedContext;

  public LocalizedContextWrapper(Context base) {
    super(base);
    Intrinsics.checkNotNullParameter(base, "base");
    baseContext = base;
    localizedContext = AppLocaleConfig.instance.wrapContext(baseContext);
  }

  @Override
  public void onConfigurationChanged(
      Configuration configuration
  ) {
    Intrinsics.checkNotNullParameter(configuration, "configuration");
    localizedContext = AppLocaleConfig.instance.wrapContext(baseContext);
  }

  @Override
  public void onSystemConfigurationChanged(
      Configuration configuration
  ) {
    Intrinsics.checkNotNullParameter(configuration, "configuration");
    localizedContext = AppLocaleConfig.instance.wrapContext(baseContext);
  }

  @Override
  public Context getApplicationContext() {
    final var base = super.getApplicationContext();
    // When the wrapped context is itself the application context, this wrapper is returned
    // instead, so code asking for the application context still gets the localized resources;
    // otherwise the real application context is returned.
    return Intrinsics.areEqual(base, baseContext) ? this : base;
  }

  @Override
  public AssetManager getAssets() {
    return localizedContext.getAssets();
  }

  @Override
  public Context createConfigurationContext(
      Configuration overrideConfiguration
  ) {
    Intrinsics.checkNotNullParameter(overrideConfiguration, "overrideConfiguration");

    // Any field the app configuration sets wins over the same field in overrideConfiguration,
    // because mergeWith applies the app configuration last.
    final var config = AppLocaleConfig.instance.mergeWith(overrideConfiguration);
    return super.createConfigurationContext(config);
  }

  @Override
  public Display getDisplay() {
    return localizedContext.getDisplay();
  }

  @Override
  public Resources getResources() {
    return localizedContext.getResources();
  }

  @Override
  public Context createDisplayContext(
      Display display
  ) {
    Intrinsics.checkNotNullParameter(display, "display");
    return localizedContext.createDisplayContext(display);
  }

  @Override
  public Resources.Theme getTheme() {
    return localizedContext.getTheme();
  }

  @Override
  public void setTheme(int theme) {
    localizedContext.setTheme(theme);
  }
}

/*
 * Injects an activity's members through the injector that its Application exposes. The application
 * must implement HasAndroidInjector; otherwise a RuntimeException naming both classes is thrown.
 */
package app.injection2;

import android.app.Activity;
import android.app.Application;

import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

public abstract class ActivityInjection {

  public static void inject(Activity activity) {
    Preconditions.checkNotNull(activity, "activity");
    Application application = activity.getApplication();
    if (!(application instanceof HasAndroidInjector)) {
      throw new RuntimeException(
          String.format(
              "%s does not implement %s",
              application.getClass().getCanonicalName(),
              HasAndroidInjector.class.getCanonicalName()));
    }
    injectActivity(activity, (HasAndroidInjector) application);
  }

  private static void injectActivity(
      Object activity, HasAndroidInjector hasAndroidInjectorApplication) {
    AndroidInjector activityInjector =
        hasAndroidInjectorApplication.androidInjector();
    // A null injector is reported with the application's class name, rather than failing later
    // with a bare NullPointerException.
    Preconditions.checkNotNull(
        activityInjector,
        "%s.androidInjector() returned null",
        hasAndroidInjectorApplication.getClass());

    activityInjector.inject(activity);
  }
}

/*
 * Supplies the cloud sync notifier for Dagger. get() takes a Context from its provider and asks
 * the module's provideNotificationManager for the notifier.
 */
package app.di2;

import android.content.Context;

import com.rensabex.talsania.components.notifications.CloudSyncNotifier;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotificationsFactory implements Factory<CloudSyncNotifier> {
  private final UseCaseModule module;

  private final Provider<Context> contextProvider;

  public NotificationsFactory(UseCaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CloudSyncNotifier get() {
    // The Context is read on each call, and no notifier is cached here.
    return provideCloudSyncNotifier(module, contextProvider.get());
  }

  public static NotificationsFactory create(UseCaseModule module,
      Provider<Context> contextProvider) {
    return new NotificationsFactory(module, contextProvider);
  }

  public static CloudSyncNotifier provideCloudSyncNotifier(UseCaseModule module, Context context) {
    // A null notifier from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideNotificationManager(context));
  }
}

/*
 * Supplies a MediaNotificationManager by casting its provider's value to Context and calling
 * NotificationModule.provideMediaNotificationManager, which constructs a new manager on every
 * call. Nothing is cached here, so repeated get() calls give distinct managers.
 */
package app.di2;

import android.content.Context;

import com.rensabex.talsania.components.effects.notification.MediaNotificationManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideMediaNotificationManagerFactory implements Factory<MediaNotificationManager> {
    private final NotificationModule module;

    /**
     * Must yield a Context; any other type throws ClassCastException in get().
     */
    private final Provider provider;

    public ProvideMediaNotificationManagerFactory(NotificationModule module,
                                                  Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public MediaNotificationManager get() {
        return proxyProvideMediaNotificationManager(module, (Context) provider.get());
    }

    public static ProvideMediaNotificationManagerFactory create(NotificationModule module, Provider provider) {
        return new ProvideMediaNotificationManagerFactory(module, provider);
    }

    public static MediaNotificationManager proxyProvideMediaNotificationManager(NotificationModule instance, Context context) {
        MediaNotificationManager result = instance.provideMediaNotificationManager(context);
        // The shown module method always constructs a manager, so for it this check never fires.
        return Preconditions.checkNotNullFromProvides(result);
    }
}

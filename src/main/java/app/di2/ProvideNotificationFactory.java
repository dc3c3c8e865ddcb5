/*
 * Combines a VibrationNotificationManager and a MediaNotificationManager from two providers into
 * NotificationCallbacks through NotificationModule.provideNotificationEffect, which wraps them
 * with CompositeNotificationManager.Companion.of. Each get() resolves both providers and calls of
 * again.
 */
package app.di2;

import com.rensabex.talsania.components.effects.notification.MediaNotificationManager;
import com.rensabex.talsania.components.effects.notification.NotificationCallbacks;
import com.rensabex.talsania.components.effects.notification.VibrationNotificationManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideNotificationFactory implements Factory<NotificationCallbacks> {
    private final NotificationModule module;

    private final Provider provider;

    private final Provider provider2;

    /**
     * provider must yield the vibration manager and provider2 the media one. Swapped bindings
     * throw ClassCastException in get(), and the module call keeps the same order.
     */
    public ProvideNotificationFactory(NotificationModule module,
                                      Provider provider,
                                      Provider provider2) {
        this.module = module;
        this.provider = provider;
        this.provider2 = provider2;
    }

    @Override
    public NotificationCallbacks get() {
        // If the providers are ProvideVibrationFactory and ProvideMediaNotificationManagerFactory,
        // each get() here also creates fresh managers, since those factories construct new ones on
        // every call.
        return proxyProvideNotification(module, (VibrationNotificationManager) provider.get(),
            (MediaNotificationManager) provider2.get());
    }

    public static ProvideNotificationFactory create(NotificationModule module,
                                                    Provider provider,
                                                    Provider provider2) {
        return new ProvideNotificationFactory(module, provider, provider2);
    }

    public static NotificationCallbacks proxyProvideNotification(NotificationModule instance,
                                                                 VibrationNotificationManager vibrationNotificationManager,
                                                                 MediaNotificationManager mediaNotificationManager) {
        NotificationCallbacks result = instance.provideNotificationEffect(vibrationNotificationManager, mediaNotificationManager);
        return Preconditions.checkNotNullFromProvides(result);
    }
}

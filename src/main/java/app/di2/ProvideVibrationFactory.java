/*
 * Supplies a VibrationNotificationManager by casting its provider's value to Context and calling
 * NotificationModule.provideVibration, which constructs a new manager each time, so repeated get()
 * calls return distinct instances.
 */
package app.di2;

import android.content.Context;

import com.rensabex.talsania.components.effects.notification.VibrationNotificationManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideVibrationFactory implements Factory<VibrationNotificationManager> {
    private final NotificationModule module;

    /**
     * Must yield a Context; any other type throws ClassCastException in get().
     */
    private final Provider provider;

    public ProvideVibrationFactory(NotificationModule module,
                                   Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public VibrationNotificationManager get() {
        return proxyProvideVibration(module, (Context) provider.get());
    }

    public static ProvideVibrationFactory create(NotificationModule module, Provider provider) {
        return new ProvideVibrationFactory(module, provider);
    }

    public static VibrationNotificationManager proxyProvideVibration(NotificationModule instance, Context context) {
        // The module method is named provideVibration, not after the manager type.
        VibrationNotificationManager result = instance.provideVibration(context);
        return Preconditions.checkNotNullFromProvides(result);
    }
}

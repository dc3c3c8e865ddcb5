/*
 * Builds media and vibration notification managers from a Context and merges them into one
 * NotificationCallbacks through CompositeNotificationManager. provideNotificationEffect takes both
 * managers as arguments, so they must exist before it runs.
 */
package app.di2;

import android.content.Context;

import com.rensabex.talsania.components.effects.notification.CompositeNotificationManager;
import com.rensabex.talsania.components.effects.notification.MediaNotificationManager;
import com.rensabex.talsania.components.effects.notification.NotificationCallbacks;
import com.rensabex.talsania.components.effects.notification.VibrationNotificationManager;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationModule {

    public MediaNotificationManager provideMediaNotificationManager(
            Context context
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Constructs a new manager on every call, as provideVibration does; the module keeps no
        // instances.
        return new MediaNotificationManager(context);
    }

    public VibrationNotificationManager provideVibration(
            Context context
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new VibrationNotificationManager(context);
    }

    public NotificationCallbacks provideNotificationEffect(
            VibrationNotificationManager vibration,
            MediaNotificationManager media
    ) {
        Intrinsics.checkNotNullParameter(vibration, "vibration");
        Intrinsics.checkNotNullParameter(media, "media");
        // Vibration is passed before media, matching the order of this method's parameters.
        return CompositeNotificationManager.Companion.of(vibration, media);
    }

}

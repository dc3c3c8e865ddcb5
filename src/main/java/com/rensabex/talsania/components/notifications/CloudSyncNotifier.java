/*
 * Builds and posts the notifications for cloud sync: a general one, one that opens the sync screen
 * for given projects, and progress notices that may offer cancelling a work item. All three public
 * methods funnel into buildNotification. It assembles the notification, posts it only when the
 * user allows notifications, and returns it. The only shared state is the context used for
 * resources, intents and the notification manager.
 */
package com.rensabex.talsania.components.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.resources.AppResourceIds;
import app.resources.DimenIds;

import com.rensabex.talsania.ui.cloudsync.CloudSyncActivity;
import com.rensabex.talsania.ui.cloudsync.workmanager.CancelCloudWorkService;

import java.util.List;
import java.util.UUID;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class CloudSyncNotifier {

    private final Context context;

    public CloudSyncNotifier(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Wraps a service intent for the given work id in an action with no icon, titled from
     * resources. Request code 11 is fixed, so with FLAG_UPDATE_CURRENT a matching existing
     * PendingIntent is reused with this intent's extras.
     */
    private final NotificationCompat.Action buildCancelAction(UUID uuid) {
        Intent intent = CancelCloudWorkService.Companion.createIntent(this.context, uuid);
        // FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT
        PendingIntent service = PendingIntent.getService(this.context, 11, intent, 201326592);
        NotificationCompat.Action action = new NotificationCompat.Action.Builder(null, this.context.getString(AppResourceIds.cancelActionTitle), service).build();
        Intrinsics.checkNotNullExpressionValue(action, "build(...)");
        return action;
    }

    private final Notification buildNotification(String title, String message, NotificationChannelsHelper.Channel channel, int notificationId, PendingIntent contentIntent, boolean indeterminate, int priority, int largeIcon, List<NotificationCompat.Action> actions) {
        // setDefaults(-1) enables all default sound, vibration and light behaviour. setProgress
        // with max and progress both 0 shows an indeterminate bar when indeterminate is true and
        // no bar otherwise.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, channel.getChannelId()).setSmallIcon(DimenIds.smallNotificationIcon).setContentTitle(title).setContentText(message).setStyle(new NotificationCompat.BigTextStyle().bigText(message).setBigContentTitle(title)).setAutoCancel(true).setPriority(priority).setDefaults(-1).setProgress(0, 0, indeterminate);
        Intrinsics.checkNotNullExpressionValue(builder, "setProgress(...)");
        // A largeIcon of 0 means no large icon, which is what buildSyncInfoNotification passes.
        if (largeIcon != 0) {
            builder.setLargeIcon(BitmapFactory.decodeResource(this.context.getResources(), largeIcon));
        }
        if (contentIntent != null) {
            builder.setContentIntent(contentIntent);
        }
        // Actions are added in list order. An empty list leaves the notification without buttons.
        for (NotificationCompat.Action action : actions) {
            builder.addAction(action);
        }
        Notification notification = builder.build();
        Intrinsics.checkNotNullExpressionValue(notification, "build(...)");
        NotificationManagerCompat compat = NotificationManagerCompat.from(this.context);
        Intrinsics.checkNotNullExpressionValue(compat, "from(...)");
        // Posted only when notifications are allowed; the built notification is returned either way
        if (compat.areNotificationsEnabled()) {
            compat.notify(notificationId, notification);
        }
        return notification;
    }

    /**
     * Notification id 10 is shared with buildGeneralNotification, so posting either one replaces
     * the other if it is already shown. Priority 2 is the maximum.
     */
    public final Notification buildProjectSyncNotification(String title, String message, List projectIds) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(projectIds, "projectIds");
        // FLAG_ACTIVITY_CLEAR_TOP on the intent; FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT on the pending intent
        PendingIntent activity = PendingIntent.getActivity(this.context, 10, CloudSyncActivity.Companion.createIntentWithIds(this.context, projectIds).addFlags(67108864), 201326592);
        return buildNotification(title, message, NotificationChannelsHelper.Channel.GENERAL, 10, activity, false, 2, DimenIds.largeNotificationIcon, CollectionsKt.emptyList());
    }

    /**
     * The caller picks notificationId, so separate sync notices can coexist or update one another
     * by reusing an id.
     */
    public final Notification buildSyncInfoNotification(String title, String message, int notificationId, UUID uuid) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        // Minimum priority with indeterminate progress; the cancel action is added only when a work id is given
        return buildNotification(title, message, NotificationChannelsHelper.Channel.SYNC_INFO, notificationId, null, true, -2, 0, CollectionsKt.listOfNotNull(uuid != null ? buildCancelAction(uuid) : null));
    }

    public final Notification buildGeneralNotification(String title, String message) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        // No content intent is set, so tapping the notification does not open any screen.
        return buildNotification(title, message, NotificationChannelsHelper.Channel.GENERAL, 10, null, false, 2, DimenIds.largeNotificationIcon, CollectionsKt.emptyList());
    }
}

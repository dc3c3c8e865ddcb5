/*
 * Shows and removes a single ongoing notification for BLE logging. Constructing the class
 * registers the low-importance channel. showNotification posts under a fixed id, so each call
 * replaces the last, and cancelNotification removes it by that same id.
 */
package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import ble.logger.BleLoggerLauncher
import ble.logger.NotificationIcons
import com.rensabex.blelogger.internal.ClearService

class BleLogNotifier(private val context: Context) {
    /**
     * apply registers the channel as a side effect of obtaining the manager, so it exists before
     * showNotification posts to it.
     */
    private val notificationManager =
        context.getSystemService(NotificationManager::class.java).apply {
            val channel =
                NotificationChannel(
                    BLE_LOGGER_CHANNEL_ID,
                    "BleLogger",
                    NotificationManager.IMPORTANCE_LOW,
                )
            createNotificationChannel(channel)
        }

    private fun createClearAction(): NotificationCompat.Action {
        val clearIntent = Intent(context, ClearService::class.java)
        // One-shot, so the clear intent can be sent only once; immutable, so its extras cannot be
        // changed by whoever sends it.
        val clearPendingIntent =
            PendingIntent.getService(
                context,
                1329,
                clearIntent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE,
            )
        return NotificationCompat.Action(
            0,
            "Clear",
            clearPendingIntent,
        )
    }

    fun cancelNotification() {
        notificationManager.cancel(NOTIFICATION_ID)
    }

    fun showNotification(text: String) {
        // When notifications are turned off, nothing is built or posted, and no error is raised.
        if (!notificationManager.areNotificationsEnabled()) return

        NotificationCompat.Builder(context, BLE_LOGGER_CHANNEL_ID)
            .setContentIntent(
                PendingIntent.getActivity(
                    context,
                    0,
                    BleLoggerLauncher.createIntent(context),
                    PendingIntent.FLAG_IMMUTABLE,
                ),
            ).setOngoing(true)
            .setContentTitle("Checkout BLE traffic")
            .setContentText(text)
            .setSmallIcon(NotificationIcons.smallIcon)
            .setAutoCancel(true)
            .addAction(createClearAction())
            .build()
            .also { notification -> notificationManager.notify(NOTIFICATION_ID, notification) }
    }

    private companion object {
        const val BLE_LOGGER_CHANNEL_ID = "ble-logger"
        const val NOTIFICATION_ID = 1234
    }
}

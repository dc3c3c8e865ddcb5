/*
 * Handles each intent by deleting every row behind the logger provider's URI and then cancelling
 * the log notification.
 */
package com.rensabex.blelogger.internal

import android.app.IntentService
import android.content.Intent
import notification.BleLogNotifier

class ClearService : IntentService("BleLogger-ClearService") {

    private val notificationHelper: BleLogNotifier by lazy { BleLogNotifier(this) }

    override fun onHandleIntent(intent: Intent?) {
        contentResolver.delete(BleLoggerContentProvider.URI, null, null)
        notificationHelper.cancelNotification()
    }
}

/*
 * Forwards a PendingIntent carried as an Intent extra. createSenderIntent packs it with a fixed
 * action, and onHandleIntent, which IntentService runs off the main thread, unpacks the
 * PendingIntent and sends it.
 */
package com.rensabex.talsania.components.notifications

import android.app.IntentService
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import timber.log.Timber

class ProcessOpenNotificationService : IntentService("ProcessOpenNotificationService") {

    private fun sendPendingIntent(pendingIntent: PendingIntent) {
        try {
            pendingIntent.send()
        } catch (e: PendingIntent.CanceledException) {
            Timber.d(e)
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        // A null intent, another action or a missing extra leads to nothing being sent.
        if (intent != null && "com.rensabex.talsania.action.OPEN" == intent.action) {
            val piClicked =
                intent.getParcelableExtra<PendingIntent>("com.rensabex.talsania.extra.PI")
            piClicked?.let(::sendPendingIntent)
        }
    }

    companion object {
        fun createSenderIntent(context: Context, pendingIntent: PendingIntent): Intent {
            return Intent(context, ProcessOpenNotificationService::class.java).apply {
                action = "com.rensabex.talsania.action.OPEN"
                putExtra("com.rensabex.talsania.extra.PI", pendingIntent)
            }
        }
    }
}

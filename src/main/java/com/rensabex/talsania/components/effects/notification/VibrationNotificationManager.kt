/*
 * Vibrates the device for 300 milliseconds on each of the five notification callbacks alike, using
 * the vibratorCompat extension on the given context, and keeps no state between calls.
 */
package com.rensabex.talsania.components.effects.notification

import android.content.Context
import app.extensions2.vibratorCompat

class VibrationNotificationManager(private val context: Context) : NotificationCallbacks {

    override fun onShow() {
        context.vibratorCompat.vibrate(300L)
    }

    override fun onHide() {
        context.vibratorCompat.vibrate(300L)
    }

    override fun onDismiss() {
        context.vibratorCompat.vibrate(300L)
    }

    override fun onClear() {
        context.vibratorCompat.vibrate(300L)
    }

    override fun onUpdate() {
        context.vibratorCompat.vibrate(300L)
    }

    companion object
}

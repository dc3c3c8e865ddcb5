/*
 * Plays a bundled sound for each notification callback: the alert sound for show, clear and
 * update, and the notification sound for hide and dismiss. All callbacks share one lazily created
 * MediaPlayer and prepare it from assets again before each start.
 */
package com.rensabex.talsania.components.effects.notification

import android.content.Context
import android.media.MediaPlayer
import com.rensabex.talsania.utils.prepareFromAssets

class MediaNotificationManager(private val context: Context) : NotificationCallbacks {

    /**
     * The player is built on the first callback, not at construction.
     */
    private val player by lazy {
        MediaPlayer()
    }

    override fun onShow() {
        player.prepareFromAssets(context.assets, Assets.ALERT.path).start()
    }

    override fun onHide() {
        player.prepareFromAssets(context.assets, Assets.NOTIFICATION.path).start()
    }

    override fun onDismiss() {
        player.prepareFromAssets(context.assets, Assets.NOTIFICATION.path).start()
    }

    override fun onClear() {
        player.prepareFromAssets(context.assets, Assets.ALERT.path).start()
    }

    override fun onUpdate() {
        player.prepareFromAssets(context.assets, Assets.ALERT.path).start()
    }

    /**
     * Paths are relative to the app's assets folder, which is read through context.assets.
     */
    private enum class Assets(val path: String) {
        NOTIFICATION("sounds/Philips_UI_NOTIFICATION.mp3"),
        ALERT("sounds/Philips_UI_ALERT_High.mp3")
    }
}

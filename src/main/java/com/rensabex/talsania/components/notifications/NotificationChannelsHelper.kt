/*
 * Registers the app's notification channels with the system NotificationManager, one for each
 * Channel entry, using that entry's id, localized name, description and importance. Callers use
 * createNotificationChannels, which hands off to the private registration step.
 */
package com.rensabex.talsania.components.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import app.resources.AppResourceIds

object NotificationChannelsHelper {

    /**
     * The system keys channels by channelId, so renaming an id leaves the old channel registered
     * as a separate one.
     */
    enum class Channel(
        val channelId: String,
        private val channelName: Int,
        private val channelDesc: Int,
        val importance: Int
    ) {
        GENERAL(
            "General_channel_id",
            AppResourceIds.text_noti_channel_general_name,
            AppResourceIds.text_noti_channel_general_desc,
            NotificationManager.IMPORTANCE_HIGH
        ),
        SYNC_INFO(
            "Sync_info_channel_id",
            AppResourceIds.text_noti_channel_sync_name,
            AppResourceIds.text_noti_channel_sync_desc,
            NotificationManager.IMPORTANCE_LOW
        );

        /**
         * Name and description are string resource ids resolved against the given context, so they
         * follow that context's locale.
         */
        fun getName(context: Context): String = context.getString(channelName)

        fun getDescription(context: Context): String = context.getString(channelDesc)
    }

    private fun registerChannels(context: Context) {
        val manager = context
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        Channel.entries.forEach {
            val channel = NotificationChannel(
                it.channelId,
                it.getName(context),
                it.importance
            )
            channel.description = it.getDescription(context)
            // This call needs API 26 or later, and calling it again with an existing id creates no
            // duplicate but updates the channel's name and description.
            manager.createNotificationChannel(channel)
        }
    }

    fun createNotificationChannels(context: Context) {
        registerChannels(context = context)
    }
}

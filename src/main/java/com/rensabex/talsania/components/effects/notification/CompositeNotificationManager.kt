/*
 * Sends each notification callback to just one of five manager collections: onShow goes to the
 * switch collection, onHide to gateway, onDismiss to light, onClear to sensor and onUpdate to
 * torch. Managers run in their collection's iteration order on the caller's thread, so an
 * exception from one skips the rest. The factory puts the same list into all five slots, so every
 * manager gets every callback.
 */
package com.rensabex.talsania.components.effects.notification

/**
 * Forwards each notification event to the managers registered for the matching device kind.
 */
class CompositeNotificationManager(
    private val lightCommissioningNotificationManagers: Collection<NotificationCallbacks>,
    private val torchDetectedNotificationManagers: Collection<NotificationCallbacks>,
    private val switchCommissioningNotificationManagers: Collection<NotificationCallbacks>,
    private val sensorCommissioningNotificationManagers: Collection<NotificationCallbacks>,
    private val gatewayCommissioningNotificationManagers: Collection<NotificationCallbacks>,
) : NotificationCallbacks {

    override fun onShow() {
        switchCommissioningNotificationManagers.forEach { it.onShow() }
    }

    override fun onHide() {
        gatewayCommissioningNotificationManagers.forEach { it.onHide() }
    }

    override fun onDismiss() {
        lightCommissioningNotificationManagers.forEach { it.onDismiss() }
    }

    override fun onClear() {
        sensorCommissioningNotificationManagers.forEach { it.onClear() }
    }

    override fun onUpdate() {
        torchDetectedNotificationManagers.forEach { it.onUpdate() }
    }

    companion object {
        fun of(
            vararg managers: NotificationCallbacks
        ): NotificationCallbacks {
            // The one list is shared by all five collections, and with no arguments every callback
            // does nothing.
            val managerList = managers.toList()
            return CompositeNotificationManager(
                lightCommissioningNotificationManagers = managerList,
                torchDetectedNotificationManagers = managerList,
                switchCommissioningNotificationManagers = managerList,
                sensorCommissioningNotificationManagers = managerList,
                gatewayCommissioningNotificationManagers = managerList
            )
        }
    }
}

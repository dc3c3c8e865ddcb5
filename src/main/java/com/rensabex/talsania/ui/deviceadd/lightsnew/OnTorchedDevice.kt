/*
 * Reacts to an advertised device. If discoveryQueue already holds an ADD job for it, it only logs.
 * Otherwise it refreshes notifications and checks IA-ready versions against the group. It then
 * either publishes Dismiss or passes a detached light to onActiveLightClicked.
 */
package com.rensabex.talsania.ui.deviceadd.lightsnew

import app.core.model.Advertisement
import app.core.model.BleDevice
import app.logging.Log2
import app.model2.CommissionableLight
import app.model2.RemoteDevice
import app.model3.Compatibility
import com.rensabex.talsania.core.IaReadyVersions
import com.rensabex.talsania.ui.models.SignalStrength
import com.rensabex.talsania.ui.models.Status

suspend fun AddLightsViewModel.onTorchedDevice(advertisement: Advertisement) {
    val device = BleDevice(advertisement.macAddress)
    val queueState = discoveryQueue.getJobState(device)
    val operation = discoveryQueue.getJob(device)

    // An ADD job blocks a repeat only in a state other than Idle or Failed; no job, or another
    // operation, never blocks.
    if (operation?.operation == Operation.ADD && queueState != JobState.Idle.INSTANCE && queueState !is JobState.Failed) {
        Log2.log("Device is already in adding to the group, ignoring it.")
    } else {
        notificationManager.onUpdate()
        // dismiss when the device's IA-ready version does not share a range with the group's
        val group = talsaNia.getGroupById(args.groupId.value)
        val iaReadyVersion = group.iaReadyVersion
        // A group without an IA-ready version accepts any device, whatever version the
        // advertisement carries.
        if (iaReadyVersion != null && !IaReadyVersions.sharesRangeWith(
                iaReadyVersion,
                advertisement.iaReadyVersion
            )
        ) {
            publishEvent(UiEffect.Dismiss)
        } else {
            // Builds the light with unavailable signal strength, an empty name when the
            // advertisement has none, DETACHED status and Compatible compatibility.
            onActiveLightClicked(
                CommissionableLight(
                    RemoteDevice(
                        advertisement.macAddress,
                        advertisement.deviceName ?: "",
                        SignalStrength.NOT_AVAILABLE,
                    ),
                    Status.DETACHED,
                    Compatibility.Compatible.instance,
                    setOf(Compatibility.Compatible.instance)
                )
            )
        }
    }
}

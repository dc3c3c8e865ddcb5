/*
 * Reacts to each firmware update event for one light. Version reports are written to the lights
 * store, idle and upload progress are forwarded to the publisher as version statuses, and
 * completion is left to a separate call. It runs once per event and returns nothing.
 */
package com.rensabex.talsania.sdk

import com.rensabex.talsania.core.AsyncCalls
import com.rensabex.talsania.core.FirmwareUpdateStatus
import com.rensabex.talsania.core.VersionUpdateStatus
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.ext.updateLight

class FirmwareUpdateHandler(
    private val light: Light,
    private val connect: TalsaNia
) :
    (FirmwareUpdateStatus, AsyncCalls.EventListener<VersionUpdateStatus>) -> Unit {
    private fun handleFirmwareUpdateEvent(
        event: FirmwareUpdateStatus,
        publisher: AsyncCalls.EventListener<VersionUpdateStatus>
    ) {
        when (event) {

            is FirmwareUpdateStatus.UpdateFirmwareVersions -> {
                // The check uses the light captured at construction, so any version that differs
                // from it is written again on each report that carries it.
                if (light.firmwareVersion != event.version) {
                    // The write runs synchronously and is not published; a null iaReadyVersion
                    // keeps the stored value.
                    updateLight(connect.internalPipe.lights(), light.macAddress) {
                        it.copy(
                            firmwareVersion = event.version,
                            iaReadyVersion = event.iaReadyVersion ?: it.iaReadyVersion
                        )
                    }.execute()
                }
            }

            FirmwareUpdateStatus.Idle -> publisher.accept(VersionUpdateStatus.Idle)
            is FirmwareUpdateStatus.UploadProgress -> {
                // Progress passes through as given, for example current 40 and total 200.
                publisher.accept(VersionUpdateStatus.UploadProgress(event.current, event.total))
            }

            is FirmwareUpdateStatus.Complete -> {
                // Completion is handled by a separate call
            }
        }
    }

    override fun invoke(
        event: FirmwareUpdateStatus,
        publisher: AsyncCalls.EventListener<VersionUpdateStatus>
    ) {
        handleFirmwareUpdateEvent(event, publisher)
    }
}

/*
 * Turns a firmware completion event into a call that stores the new versions on the light, looked
 * up by its MAC address, and then reports the completion as a version status.
 */
package com.rensabex.talsania.sdk

import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.FirmwareUpdateStatus
import com.rensabex.talsania.core.VersionUpdateStatus
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.ext.mapSuccess
import com.rensabex.talsania.core.ext.updateLight

class FirmwareUpdateCallBuilder(
    private val connect: TalsaNia,
    private val light: Light
) :
    (FirmwareUpdateStatus.Complete) -> Call<VersionUpdateStatus.Complete> {
    private fun buildUpdateCall(event: FirmwareUpdateStatus.Complete): Call<VersionUpdateStatus.Complete> {
        return updateLight(connect.internalPipe.lights(), light.macAddress) {
            // A null updatedIaReadyVersion keeps the stored value: stored 2 with event null stays
            // 2.
            it.copy(
                firmwareVersion = event.updatedVersion,
                iaReadyVersion = event.updatedIaReadyVersion ?: it.iaReadyVersion
            )
        }.mapSuccess {
            // This is built only after the store update succeeds. Both versions come from the
            // event, not from the stored light.
            VersionUpdateStatus.Complete(
                previousVersion = event.previousVersion,
                updatedVersion = event.updatedVersion
            )
        }
    }

    override fun invoke(event: FirmwareUpdateStatus.Complete): Call<VersionUpdateStatus.Complete> =
        buildUpdateCall(event)
}

/*
 * Ends a firmware update. When the version changed, it rebuilds the light with the configuration
 * before passing the completion status through.
 */
package com.rensabex.talsania.sdk

import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.VersionUpdateStatus
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.ext.mapSuccess
import app.configuration2.Configuration2

class FirmwareUpdateFinisher(
    private val connect: TalsaNia,
    private val light: Light,
    private val config: Configuration2
) :
    (VersionUpdateStatus.Complete) -> Call<VersionUpdateStatus.Complete> {
    private fun finishFirmwareUpdate(result: VersionUpdateStatus.Complete): Call<VersionUpdateStatus.Complete> {
        // If the versions are equal, the rebuild is skipped and callOn wraps the result directly.
        return if (result.previousVersion.isEqualTo(result.updatedVersion)) {
            callOn { result }
        } else {
            // The rebuild's own result is dropped; its success only lets the unchanged status
            // through.
            connect.buildLightCall(light, config).mapSuccess { result }
        }
    }

    override fun invoke(result: VersionUpdateStatus.Complete): Call<VersionUpdateStatus.Complete> =
        finishFirmwareUpdate(result)
}

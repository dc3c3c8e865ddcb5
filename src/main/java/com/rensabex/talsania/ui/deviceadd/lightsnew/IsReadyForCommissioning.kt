/*
 * Treats a light as ready for commissioning when it reports no firmware version, or one for which
 * isAtMost(VersionConstants.referenceVersion) holds.
 */
package com.rensabex.talsania.ui.deviceadd.lightsnew

import app.util2.VersionConstants
import com.rensabex.talsania.core.data.Light

object IsReadyForCommissioning : (Light) -> Boolean {
    override fun invoke(light: Light): Boolean {
        val firmwareVersion = light.firmwareVersion
        return firmwareVersion == null || firmwareVersion.isAtMost(VersionConstants.referenceVersion)
    }
}

/*
 * Serves a fixed list of light version pairs as a CallSource, wrapped by callOn so callers consume
 * it like any other loaded Call.
 */
package com.rensabex.talsania.sdk.internal.routines.versions

import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.callOn
import app.model3.LightVersion
import app.call.source.CallSource

internal class DefaultSupportedGatewayOtaLightVersionsRoutine : CallSource {

    /**
     * Entries are listed in ascending order of their first version, and several first versions
     * share one second version.
     */
    private val supportedVersions = listOf(
        LightVersion(Version.of(1, 1, 16), Version.of(1, 0)),
        LightVersion(Version.of(1, 2, 12), Version.of(1, 0)),
        LightVersion(Version.of(1, 2, 16), Version.of(1, 0)),
        LightVersion(Version.of(2, 0, 21), Version.of(1, 3)),
        LightVersion(Version.of(3, 1, 29), Version.of(1, 6)),
        LightVersion(Version.of(3, 1, 31), Version.of(1, 6))
    )

    override fun loadSupportedLightVersions(): Call<List<LightVersion>> = callOn { supportedVersions }
}

/*
 * Checks two mappings that ship in the app's assets: from 12NC to light type, and from firmware
 * version to IA-Ready version. Unknown or malformed keys give null rather than a default.
 */
package com.rensabex.talsania.sdk.mappings

import org.robolectric.RuntimeEnvironment
import assets.AssetSourceImpl
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.data.LightType
import com.rensabex.talsania.sdk.mappings.devicetype.LocalLightTypeProvider
import com.rensabex.talsania.sdk.mappings.iaready.DeviceIaReadyVersionProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The bundled mappings as the SDK reads them from the app's assets.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceMappingsTest {
    private val assets = AssetSourceImpl(RuntimeEnvironment.getApplication())

    @Test
    fun twelveNcResolvesToTheLightTypeOfItsBleDeviceType() {
        val types = LocalLightTypeProvider(assets)
        // Each known 12NC maps to its own type, and an unknown one maps to null.
        assertEquals(LightType.WIRELESS_DRIVER, types.resolveLightType("929002500101"))
        assertEquals(LightType.SNS_210, types.resolveLightType("929002500301"))
        assertNull(types.resolveLightType("000000000000"))
    }

    @Test
    fun firmwareVersionMapsToIaReadyVersionByMajorVersion() {
        val iaReady = DeviceIaReadyVersionProvider(assets)
        // Firmware 2.4.17 maps to IA-Ready 1.3 by its major version, 2; major version 9 has no
        // entry and gives null.
        assertEquals(Version.of(1, 3), iaReady.resolveProduct("2.4.17"))
        assertNull(iaReady.resolveProduct("9.0.0"))
        // Not a firmware version at all: reported as no mapping.
        assertNull(iaReady.resolveProduct("abc"))
    }
}

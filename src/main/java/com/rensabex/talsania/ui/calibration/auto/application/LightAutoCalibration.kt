/*
 * Supplies one light, identified by a `ByteString` MAC address, as a calibration target. The light
 * is loaded through `create`, its name or MAC text becomes the target name, and `startCalibration`
 * runs daylight auto-calibration on it.
 */
package com.rensabex.talsania.ui.calibration.auto.application

import app.calibration.di.CachedCalibrationSource
import app.model3.ByteString
import app.repository2.TalsaNiaRepository
import com.rensabex.talsania.utils.Cached
import com.rensabex.talsania.utils.ObservableNode
import com.rensabex.talsania.utils.create

class LightAutoCalibration(
    private val talsaNia: TalsaNiaRepository,
    private val lightAddress: ByteString
) : CachedCalibrationSource,
    ObservableNode by ObservableNode.DefaultObservableNode() {

    private val light = create {
        talsaNia.loadLightByMac(lightAddress)
    }

    /**
     * If the light has no name, its MAC address text is used as the label instead.
     */
    private val subtitle = create {
        light.await().let { Light ->
            Light.name ?: Light.macAddress.asText()
        }
    }

    /**
     * Awaits the loaded light before asking the repository to calibrate it.
     */
    override suspend fun startCalibration() {
        talsaNia.autoCalibrateDaylightInLight(light.await())
    }

    override val targetName: Cached<String>
        get() = subtitle

}

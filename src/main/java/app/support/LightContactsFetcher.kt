package app.support

import app.firmware.EmbeddedFirmware
import com.rensabex.talsania.core.data.Light

/**
 * Suspending lookup of the embedded firmware for one given light; null when there is none or the
 * light is up to date.
 */
interface LightContactsFetcher {
    suspend fun fetchEmbeddedFirmware(light: Light): EmbeddedFirmware?
}

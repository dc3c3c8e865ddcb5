/*
 * Identifies what a configuration applies to (the whole group, one zone by id, or one light by
 * address) and maps each case to its `ConfigurationLevel`.
 */
package app.config.model

import app.model3.MacAddress
import com.rensabex.talsania.core.configurations.ConfigurationLevel

sealed class ConfigurationTarget {
    object Group : ConfigurationTarget()
    class Zone(val zoneId: Long) : ConfigurationTarget()
    class Light(val shortAddress: MacAddress) : ConfigurationTarget()

    val level: ConfigurationLevel get() = when (this) {
        Group -> ConfigurationLevel.GROUP
        is Zone -> ConfigurationLevel.ZONE
        is Light -> ConfigurationLevel.LIGHT
    }
}

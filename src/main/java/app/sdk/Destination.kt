package app.sdk

import app.ble.util.LightBleUtils
import app.extensions.BleModelMappers
import app.model3.HybridIds
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.SolnoTix
import com.rensabex.talsania.core.data.Zone

/**
 * What a routine addresses on the network: a light, a zone, a daylight area or a group; a group
 * with hybrid ids is a [DestinationVariant.SpecificDestination] carrying them.
 */
sealed class Destination {
    /** The lights a command to this destination reaches. */
    abstract val lights: List<Light>

    /**
     * Whether a command travels over the network to reach the destination, rather than only to the
     * light it is written to: true for groups, zones and daylight areas.
     */
    open fun isRemote(): Boolean = true

    /** The IA-Ready version the destination is addressed with over BLE. */
    val targetIaReady get() = BleModelMappers.getToBleModel(this).iaReady

    data class LightDestination(val light: Light) : Destination() {
        override val lights get() = listOf(light)

        override fun isRemote() = false
    }

    data class ZoneDestination(val zone: Zone) : Destination() {
        override val lights get() = zone.lights
    }

    data class DaylightAreaDestination(val solnoTix: SolnoTix) : Destination() {
        override val lights get() = solnoTix.lights
    }

    open class DestinationVariant(open val group: Group) : Destination() {
        override val lights get() = group.totalLights

        class SpecificDestination(override val group: Group, val hybridIds: HybridIds) : DestinationVariant(group) {
            /** The group's IA-Ready version, which both hybrid halves are addressed with. */
            val iaReady get() = LightBleUtils.groupBle(group)
        }
    }
}

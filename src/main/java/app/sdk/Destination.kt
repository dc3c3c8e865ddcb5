package app.sdk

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
    data class LightDestination(val light: Light) : Destination()

    data class ZoneDestination(val zone: Zone) : Destination()

    data class DaylightAreaDestination(val solnoTix: SolnoTix) : Destination()

    open class DestinationVariant(open val group: Group) : Destination() {
        class SpecificDestination(override val group: Group, val hybridIds: HybridIds) : DestinationVariant(group)
    }
}

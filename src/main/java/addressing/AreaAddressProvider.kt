package addressing

import com.rensabex.talsania.core.data.Group

/** The ZigBee group addresses the daylight areas of a group take on its lights. */
object AreaAddressProvider {

    /**
     * The lowest address above the group's own (0x0001, every light of its network: DefaultGroupTransformation)
     * that neither a zone nor a daylight area of the group uses yet (the lights of a group join zones and
     * daylight areas on addresses of the same network).
     */
    fun computeGroupTime(group: Group): Long {
        val used = group.zones.map { it.zoneAddress }.toSet() + group.totalDaylightAreas.map { it.areaAddress }
        return generateSequence(2L) { it + 1 }.first { it !in used }
    }
}

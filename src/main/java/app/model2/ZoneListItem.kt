/*
 * Models the rows of a zone's group details list: daylight areas, banners, a divider, gateways,
 * zones, lights, sensors and switches. Each row's isSameItem checks a key such as an id or MAC
 * address, while the generated equals still compares every field. Banner and divider rows use
 * their single value as the key. Only the daylight-area row also compares lists.
 */
package app.model2

import com.rensabex.talsania.ui.models.BannerType

sealed class ZoneListItem {

    abstract fun isSameItem(other: ZoneListItem): Boolean

    data class SolnoTixItem(
        val solnoTix: SolnoTix2,
        val daylightAreasLights: List<TestableDevice>,
        val solnoTixSensors: List<Sensor>,
    ) : ZoneListItem() {
        /**
         * Order is not checked, so lights [a, b] and [b, a] match; the two rows must also share
         * the solnoTix id.
         */
        override fun isSameItem(other: ZoneListItem) = other is SolnoTixItem &&
            solnoTix.id == other.solnoTix.id &&
            // check that the collections are the same by first verifying they contain each other and that they have the same number of items
            daylightAreasLights.containsAll(other.daylightAreasLights) && other.daylightAreasLights.containsAll(daylightAreasLights) && other.daylightAreasLights.size == daylightAreasLights.size &&
            solnoTixSensors.containsAll(other.solnoTixSensors) && other.solnoTixSensors.containsAll(solnoTixSensors) && other.solnoTixSensors.size == solnoTixSensors.size

        /**
         * Prints the shorter label SolnoTix in place of the class name.
         */
        override fun toString(): String =
            "SolnoTix(solnoTix=$solnoTix, daylightAreasLights=$daylightAreasLights, solnoTixSensors=$solnoTixSensors)"
    }

    data class GroupDetailsBanner(val banner: BannerType) : ZoneListItem() {
        override fun isSameItem(other: ZoneListItem) = other is GroupDetailsBanner && banner == other.banner
    }

    /**
     * Dividers match only when both have the same zoned flag, so flipping it yields a different
     * row.
     */
    data class ZoneDevicesDivider(val areDevicesZoned: Boolean) : ZoneListItem() {
        override fun isSameItem(other: ZoneListItem) = other is ZoneDevicesDivider && areDevicesZoned == other.areDevicesZoned
    }

    data class ZoneGateway(val gateway: Gateway) : ZoneListItem() {
        override fun isSameItem(other: ZoneListItem) = other is ZoneGateway && gateway.item == other.gateway.item
    }

    data class ZoneItem(val testableZone: TestableZone) : ZoneListItem() {
        /** The zone row's zone, as the group details screen reads it. */
        val zone: TestableZone get() = testableZone

        /**
         * Matches on the wrapped zone's id, not on the test state around it.
         */
        override fun isSameItem(other: ZoneListItem) = other is ZoneItem && testableZone.zone.id == other.testableZone.zone.id
    }

    data class ZoneLight(val light: TestableDevice) : ZoneListItem() {
        /**
         * Lights are keyed by MAC address, so a light whose other fields change still counts as
         * the same row.
         */
        override fun isSameItem(other: ZoneListItem) = other is ZoneLight && light.light.macAddress == other.light.light.macAddress
    }

    /**
     * The solnoTix may be null; it plays no part in matching, which uses only the sensor id.
     */
    data class ZoneSensor(val sensor: Sensor, val solnoTix: SolnoTix2?) : ZoneListItem() {
        override fun isSameItem(other: ZoneListItem) = other is ZoneSensor && sensor.id == other.sensor.id
    }

    data class ZoneSwitch(
        val switch: Switch2,
        val hasOptions: Boolean,
    ) : ZoneListItem() {
        /** The switch, under the name the switch rows read. */
        val switchItem: Switch2 get() = switch

        /**
         * hasOptions is not compared, so a switch keeps its row when only that flag changes.
         */
        override fun isSameItem(other: ZoneListItem) = other is ZoneSwitch && switch.id == other.switch.id
    }
}

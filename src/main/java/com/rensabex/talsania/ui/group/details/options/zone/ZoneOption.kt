/*
 * Describes one zone entry in the group details options. Three flags say which device kinds,
 * lights, switches or sensors, the entry applies to. Each case also carries the zone summary it
 * shows. Every subclass here passes false for enabled, so that flag stays false for all of them.
 */
package com.rensabex.talsania.ui.group.details.options.zone

import app.model2.ZoneSummary

sealed class ZoneOption(
    val lights: Boolean = false,
    val switches: Boolean = false,
    val sensors: Boolean = false,
    val enabled: Boolean = false,
) {
    class ZoneOptionLights(
        val zone: ZoneSummary,
        lights: Boolean = false,
        switches: Boolean = false,
        sensors: Boolean = false,
    ) : ZoneOption(lights, switches, sensors, false)

    /**
     * Unlike the other cases, this one has no defaults, so callers must give all three flags.
     */
    class ZoneOptionBasic(
        val zone: ZoneSummary,
        lights: Boolean,
        switches: Boolean,
        sensors: Boolean,
    ) : ZoneOption(lights, switches, sensors, false)

    class ZoneOptionSwitches(
        val zone: ZoneSummary,
        lights: Boolean = false,
        switches: Boolean = false,
        sensors: Boolean = false,
    ) : ZoneOption(lights, switches, sensors, false)

    class ZoneOptionSensors(
        val zone: ZoneSummary,
        lights: Boolean = false,
        switches: Boolean = false,
        sensors: Boolean = false,
    ) : ZoneOption(lights, switches, sensors, false)

    class ZoneOptionHighlighted(
        val zone: ZoneSummary,
        val highlighted: Boolean,
        lights: Boolean = false,
        switches: Boolean = false,
        sensors: Boolean = false,
    ) : ZoneOption(lights, switches, sensors, false)
}

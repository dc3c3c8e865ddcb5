/*
 * Builds the ordered list of zone entries for one zone and an optional page. Five candidates are
 * made, and each is kept by takeIf only when its condition holds. Rejected ones become null and
 * are dropped, leaving the order switches, highlighted, lights, sensors, basic.
 */
package com.rensabex.talsania.ui.group.details.options.zone

import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.sdk.ext.hasLights
import com.rensabex.talsania.ui.common.zoneToModel
import com.rensabex.talsania.ui.group.details.Page
import com.rensabex.talsania.ui.group.details.options.zone.ZoneOption.ZoneOptionBasic
import com.rensabex.talsania.ui.group.details.options.zone.ZoneOption.ZoneOptionHighlighted
import com.rensabex.talsania.ui.group.details.options.zone.ZoneOption.ZoneOptionLights
import com.rensabex.talsania.ui.group.details.options.zone.ZoneOption.ZoneOptionSensors
import com.rensabex.talsania.ui.group.details.options.zone.ZoneOption.ZoneOptionSwitches

/**
 * Positional arguments fill lights first, so every candidate except the basic one sets only
 * lights. For example, page SWITCHES with a zone that has lights and a switch yields switches,
 * which has no page check, then basic.
 */
fun buildZoneOptions(zone: Zone, page: Page? = null, highlighted: Boolean) = listOf(
    ZoneOptionSwitches(
        zone.zoneToModel(),
        true,
    ).takeIf { zone.hasLights },
    ZoneOptionHighlighted(zone.zoneToModel(), highlighted, true).takeIf {
        page.createPagePredicate()(it) && zone.hasLights
    },
    // Shown only when the zone has lights but none of them is of a supported type
    ZoneOptionLights(
        zone.zoneToModel(),
        true,
    ).takeIf {
        page.createPagePredicate()(it) && zone.lightsCount > 0 && !zone.lights.map { item -> item.type }.any { type -> type.isSupported }
    },
    ZoneOptionSensors(
        zone.zoneToModel(),
        true,
    ).takeIf {
        page.createPagePredicate()(it) && zone.hasLights
    },
    ZoneOptionBasic(
        zone.zoneToModel(),
        true,
        true,
        true,
    ).takeIf { it ->
        page.createPagePredicate()(it) && (zone.switches.isNotEmpty() || (zone.sensors.isNotEmpty() && zone.hasLights))
    },
).filterNotNull()

/**
 * A null page accepts every entry. Otherwise the entry must carry the flag matching the page, and
 * any other page value is rejected.
 */
private fun Page?.createPagePredicate(): (ZoneOption) -> Boolean = { pair ->
    this == null || (pair.lights && this == Page.LIGHTS) || (pair.switches && this == Page.SWITCHES) || (pair.sensors && this == Page.SENSORS)
}

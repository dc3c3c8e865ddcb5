/*
 * Pairs the stored group with each incoming zone-container list, the pair shape that
 * OnLightsChanged and OnGroupLightsChanged consume.
 */
package com.rensabex.talsania.ui.group.details

import com.rensabex.talsania.core.data.Group
import app.model2.ZoneContainer

class PairWithZone(private val group: Group) : (List<ZoneContainer>) -> Pair<Group, List<ZoneContainer>> {
    override fun invoke(zones: List<ZoneContainer>): Pair<Group, List<ZoneContainer>> =
        Pair(group, zones)
}

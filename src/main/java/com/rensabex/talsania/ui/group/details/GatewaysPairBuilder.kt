/*
 * Pairs the stored group with its page list. GATEWAYS is appended only when the gateway list has
 * entries: [LIGHTS] with two gateways gives [LIGHTS, GATEWAYS].
 */
package com.rensabex.talsania.ui.group.details

import com.rensabex.talsania.core.data.Group

class GatewaysPairBuilder(
    private val list: List<Page>,
    private val group: Group
) : (List<*>) -> Pair<Group, List<Page>> {
    override fun invoke(gateways: List<*>): Pair<Group, List<Page>> {
        return Pair(group, if (gateways.isEmpty()) list else list.plus(Page.GATEWAYS))
    }
}

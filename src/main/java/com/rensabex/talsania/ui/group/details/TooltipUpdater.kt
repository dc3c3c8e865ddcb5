/*
 * Marks the create tooltip for the given page as shown and keeps the other three flags as they
 * were. Because each flag is ORed, it never goes from true back to false. For example, page
 * SWITCHES sets only hasSwitchCreateBeenShown.
 */
package com.rensabex.talsania.ui.group.details

import app.addlight.state.Tooltips

class TooltipUpdater(private val page: Page) : (Tooltips) -> Tooltips {
    override fun invoke(tooltips: Tooltips): Tooltips {
        return tooltips.copy(
            hasLightCreateBeenShown = tooltips.hasLightCreateBeenShown || page == Page.LIGHTS,
            hasSwitchCreateBeenShown = tooltips.hasSwitchCreateBeenShown || page == Page.SWITCHES,
            hasSensorCreateBeenShown = tooltips.hasSensorCreateBeenShown || page == Page.SENSORS,
            hasGatewayCreateBeenShown = tooltips.hasGatewayCreateBeenShown || page == Page.GATEWAYS
        )
    }
}

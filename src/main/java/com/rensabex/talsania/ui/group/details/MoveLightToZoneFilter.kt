/*
 * Accepts a zone only when it holds zero or one light.
 */
package com.rensabex.talsania.ui.group.details

import com.rensabex.talsania.core.data.Zone

object MoveLightToZoneFilter : (Zone) -> Boolean {
    override fun invoke(it: Zone): Boolean {
        return it.lightsCount <= 1
    }
}

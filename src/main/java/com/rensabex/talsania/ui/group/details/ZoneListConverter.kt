/*
 * Copies the array into a list typed as ZoneContainer. Element types are checked only when the
 * elements are later read.
 */
package com.rensabex.talsania.ui.group.details

import app.model2.ZoneContainer

object ZoneListConverter : (Array<Any>) -> List<ZoneContainer> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(zones: Array<Any>): List<ZoneContainer> {
        return zones.toList() as List<ZoneContainer>
    }
}

package com.rensabex.talsania.ui.group.details.options.zone

/** The zone options sheet's adapter under the name the group details screen uses. */
typealias ZoneOptionsAdapter = ZoneOptionAdapter

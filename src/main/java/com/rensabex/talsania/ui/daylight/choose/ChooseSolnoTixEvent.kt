/*
 * Single event the chooser view model emits once an area is confirmed for a light.
 */
package com.rensabex.talsania.ui.daylight.choose

import types.DaylightAreaId
import app.model3.MacAddress

sealed class ChooseSolnoTixEvent {
    data class Finish(
        val lightAddress: MacAddress,
        val solnoTixId: DaylightAreaId
    ) : ChooseSolnoTixEvent()
}

package com.rensabex.talsania.ui.daylight.choose

import types.DaylightAreaId
import types.MacAddress

sealed class ChooseSolnoTixEvent {
    /**
     * Carries both ids so the activity result can return them to the caller.
     */
    data class Finish(
        val lightAddress: MacAddress,
        val solnoTixId: DaylightAreaId
    ) : ChooseSolnoTixEvent()
}

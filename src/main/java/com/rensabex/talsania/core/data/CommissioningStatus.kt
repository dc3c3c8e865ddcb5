package com.rensabex.talsania.core.data

public data class CommissioningStatus(
    val hasBeenTurnedOn: Boolean = false,
    val hasFunctionTestScheduleBeenConfigured: Boolean = false,
    val hasDurationTestScheduleBeenConfigured: Boolean = false,
) {
    /** Whether both the function and the duration test schedules have been configured */
    /** A light counts as commissioned once it has been turned on in the project. */
    val isCommissioned: Boolean get() = hasBeenTurnedOn

    val areBothTestSchedulesConfigured: Boolean by lazy {
        // Cached once per instance; this holds because both flags are immutable vals.
        hasFunctionTestScheduleBeenConfigured && hasDurationTestScheduleBeenConfigured
    }
}

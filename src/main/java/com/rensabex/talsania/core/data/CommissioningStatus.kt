package com.rensabex.talsania.core.data

public data class CommissioningStatus(
    val hasBeenTurnedOn: Boolean = false,
    val hasFunctionTestScheduleBeenConfigured: Boolean = false,
    val hasDurationTestScheduleBeenConfigured: Boolean = false,
) {
    /** Whether both the function and the duration test schedules have been configured */
    val areBothTestSchedulesConfigured: Boolean by lazy {
        // Cached once per instance; this holds because both flags are immutable vals.
        hasFunctionTestScheduleBeenConfigured && hasDurationTestScheduleBeenConfigured
    }
}

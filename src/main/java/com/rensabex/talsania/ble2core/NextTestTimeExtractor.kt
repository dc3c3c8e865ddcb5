/*
 * Reads the next emergency test start time out of an EmergencyTestParameter, callable by name or
 * as a plain function value.
 */
package com.rensabex.talsania.ble2core

import app.model3.ZigbeeInstant
import com.rensabex.talsania.ble2core.internal.operations.EmergencyTestParameter

object NextTestTimeExtractor : (EmergencyTestParameter) -> ZigbeeInstant {
    /**
     * Returns the next test time from the parameter if it is a
     * [EmergencyTestParameter.TimeParameter].
     * Otherwise, throws an [IllegalStateException].
     */
    fun extractNextTestTime(parameter: EmergencyTestParameter): ZigbeeInstant =
        if (parameter is EmergencyTestParameter.TimeParameter) {
            // The is check smart-casts parameter, so the field is read without an explicit cast.
            parameter.nextTestStartTime
        } else {
            error(
                "Attempted to read next test time, but the response was not of type " +
                        "EmergencyTestScheduleType.Time but ${parameter::class.java.simpleName}"
            )
        }

    /**
     * Lets the object be passed wherever an (EmergencyTestParameter) -> ZigbeeInstant is expected,
     * throwing the same exception for non-time parameters.
     */
    override fun invoke(parameter: EmergencyTestParameter): ZigbeeInstant =
        extractNextTestTime(parameter)
}

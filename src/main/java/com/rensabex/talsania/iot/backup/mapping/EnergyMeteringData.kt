/*
 * Holds energy and burning-hour counters as JSON. The two reference values are required longs,
 * while the two current values may be null or absent.
 */
package com.rensabex.talsania.iot.backup.mapping

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EnergyMeteringData(
    @Json(name = "EnergyReference") val energyReferenceValue: Long,
    @Json(name = "CurrentEnergy") val energyCurrentValue: Long?,
    @Json(name = "BurningHoursReference") val burningHoursReferenceValue: Long,
    @Json(name = "CurrentBurningHours") val burningHoursCurrentValue: Long?
)

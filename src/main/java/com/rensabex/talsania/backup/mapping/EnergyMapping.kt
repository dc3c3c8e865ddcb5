/*
 * Holds the energy and burning-hours counters of a device, as reference values and optional
 * current values. fromMap reads them with the same factories that toPairs writes them with.
 */
package com.rensabex.talsania.backup.mapping

import app.model3.Property

internal class EnergyMapping(
    val energyReference: Long,
    private val currentEnergy: Long?,
    val burningHoursReference: Long,
    private val currentBurningHours: Long?
) {

    companion object {
        val energyReferenceFactory = NumberFactory("EnergyReference")
        val currentEnergyFactory = NumberFactory("CurrentEnergy")
        val burningHoursReferenceFactory = NumberFactory("BurningHoursReference")
        val currentBurningHoursFactory = NumberFactory("CurrentBurningHours")

        /**
         * The references are read with readFromMap and the current values with readFromMapOrNull,
         * so only the current values can come back null.
         */
        fun fromMap(map: Map<String, Any?>) = EnergyMapping(
            energyReference = energyReferenceFactory.readFromMap(map),
            currentEnergy = currentEnergyFactory.readFromMapOrNull(map),
            burningHoursReference = burningHoursReferenceFactory.readFromMap(map),
            currentBurningHours = currentBurningHoursFactory.readFromMapOrNull(map)
        )
    }

    /**
     * fromBoxedLong takes the nullable current values. The references are always written with
     * fromLong.
     */
    fun toPairs(): Set<Property?> {
        return setOf(
            energyReferenceFactory.fromLong(energyReference),
            currentEnergyFactory.fromBoxedLong(currentEnergy),
            burningHoursReferenceFactory.fromLong(burningHoursReference),
            currentBurningHoursFactory.fromBoxedLong(currentBurningHours)
        )
    }
}

/*
 * Sums a list of energy reports into two totals, energy and consumption, each holding a current
 * and a referent figure. Both totals are worked out once in the constructor. Equality, hashing and
 * the text form use only the id, both timestamps and the reports list, so the two totals are never
 * compared directly.
 */
package com.rensabex.talsania.core

import java.util.Date

class CompositeEnergyReport(
    val id: Long = 0,
    val timestamp: Date,
    val referentTimestamp: Date,
    val reports: List<EnergyReport>
) {
    val energy: EnergyValue
    val consumption: EnergyValue

    init {
        // Every sum starts at 0.0, so an empty reports list gives both totals as 0.0 for current
        // and for referent.
        var energy = 0.0
        var energyReferent = 0.0
        var consumption = 0.0
        var consumptionReferent = 0.0
        reports.forEach {
            // Energy usage is divided by 1000 before it is added. For example, two reports with
            // current usage 1500 and 2500 give an energy current of 4.0.
            energy += it.energyUsage.current / 1000.0
            energyReferent += it.energyUsage.referent / 1000.0
            // Burning hours are added as they are, with no scaling.
            consumption += it.burningHours.current
            consumptionReferent += it.burningHours.referent
        }
        this.energy = EnergyValue(energy, energyReferent)
        this.consumption = EnergyValue(consumption, consumptionReferent)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompositeEnergyReport) return false

        if (id != other.id) return false
        if (timestamp != other.timestamp) return false
        if (referentTimestamp != other.referentTimestamp) return false
        if (reports != other.reports) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + referentTimestamp.hashCode()
        result = 31 * result + reports.hashCode()
        return result
    }

    override fun toString(): String {
        return "CompositeEnergyReport(id=$id, timestamp=$timestamp, referentTimestamp=$referentTimestamp, reports=$reports)"
    }
}

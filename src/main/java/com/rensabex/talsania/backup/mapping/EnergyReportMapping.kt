/*
 * Writes a group's energy report as four string-valued JSON names and reads them back from a
 * string map. writeEnergyReport emits only name/value pairs, so the caller must already have
 * opened the JSON object. parseEnergyReport takes its keys out of the map, leaving the caller only
 * the other entries.
 */
package com.rensabex.talsania.backup.mapping

import com.rensabex.talsania.core.CompositeEnergyReport
import com.rensabex.talsania.core.EnergyValue
import com.squareup.moshi.JsonWriter

/** Writes the energy report keys of a group's metadata. */
object EnergyReportMapping {
    @JvmStatic
    fun writeEnergyReport(writer: JsonWriter, report: EnergyReportMetadata) {
        writer.name("energy-current").value(report.energy.current.toString())
            .name("energy-referent").value(report.energy.referent.toString())
            .name("burning-hours-current").value(report.consumption.current.toString())
            .name("burning-hours-referent").value(report.consumption.referent.toString())
    }

    /** Takes the keys writeEnergyReport wrote out of the map; null when the entry has no full report. */
    @JvmStatic
    fun parseEnergyReport(map: MutableMap<String, String>): EnergyReportMetadata? {
        // All four keys are removed before any check, so even a partial or unreadable report
        // leaves no energy keys behind in the map.
        val energyCurrent = map.remove("energy-current")?.toDoubleOrNull()
        val energyReferent = map.remove("energy-referent")?.toDoubleOrNull()
        val hoursCurrent = map.remove("burning-hours-current")?.toDoubleOrNull()
        val hoursReferent = map.remove("burning-hours-referent")?.toDoubleOrNull()
        // One missing or non-numeric value drops the whole report; for example, "energy-current"
        // set to "abc" returns null.
        if (energyCurrent == null || energyReferent == null || hoursCurrent == null || hoursReferent == null) return null
        return EnergyReportMetadata(EnergyValue(energyCurrent, energyReferent), EnergyValue(hoursCurrent, hoursReferent))
    }
}

/**
 * This repackages the composite report's energy and consumption values unchanged.
 */
internal fun CompositeEnergyReport.toEnergyReportMetadata() = EnergyReportMetadata(energy, consumption)

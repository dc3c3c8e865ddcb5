package com.rensabex.talsania.backup.mapping

import com.rensabex.talsania.core.CompositeEnergyReport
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
}

internal fun CompositeEnergyReport.toEnergyReportMetadata() = EnergyReportMetadata(energy, consumption)

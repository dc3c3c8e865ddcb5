package com.rensabex.talsania.backup.mapping

import com.rensabex.talsania.core.EnergyValue

/** A group's or zone's summed energy use and burning hours at backup time. */
data class EnergyReportMetadata(val energy: EnergyValue, val consumption: EnergyValue)

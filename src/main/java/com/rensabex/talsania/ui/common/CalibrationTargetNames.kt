@file:JvmName("CalibrationTargetNames")

package com.rensabex.talsania.ui.common

import app.model2.ZoneSummary
import com.rensabex.talsania.core.data.Zone

/** The zone's UI model under the name the daylight calibration builds it by. */
fun zoneSummary(zone: Zone): ZoneSummary = zoneToSummary(zone)

/*
 * Parcelable arguments carrying a required sensor id and optional group and zone ids.
 */
package com.rensabex.talsania.ui.daylight

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AddSolnoTixArgs(
    val groupId: Long?,
    val zoneId: Long?,
    val sensorId: Long
) : Parcelable

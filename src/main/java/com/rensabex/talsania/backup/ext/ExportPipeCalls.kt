@file:JvmName("ExportPipeCalls")

package com.rensabex.talsania.backup.ext

import app.model3.ApiServices
import app.model3.DeviceId
import app.model3.LocalPipe
import app.model3.LongValue
import app.model3.Place
import app.model3.Project
import app.model3.ResourceId
import java.util.Date

/** The project of [id], which must be stored (the export's lookup). */
fun LocalPipe.findById(id: ResourceId): Project = findById(this, id)

/** A daylight area's definition sealed with the time of its upload, by the area's id. */
fun ApiServices.sealSolnoTixMetadata(id: LongValue, metadata: Place.SolnoTix2, syncedAt: Date): Place.SolnoTix2 =
    sealSolnoTixMetadata(id.value, metadata, syncedAt)

/** A zone's definition sealed with the time of its upload, by the zone's id. */
fun ApiServices.sealZoneMetadata(id: DeviceId, metadata: Place.Zone2, syncedAt: Date): Place.Zone2 =
    sealZoneMetadata(id.value, metadata, syncedAt)

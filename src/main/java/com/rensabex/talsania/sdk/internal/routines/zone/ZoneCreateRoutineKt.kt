/*
 * Turns the outcome of a zone-creation step into an exception that carries the zone as currently
 * stored.
 */
@file:JvmName("ZoneCreateRoutineKt")

package com.rensabex.talsania.sdk.internal.routines.zone

import extensions.forEachRefreshError
import extensions.toRefreshError
import model.ZoneId
import app.model3.ApiServices
import com.rensabex.talsania.core.CompositeResult
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.core.onFirstError
import com.rensabex.talsania.sdk.utils.ZoneCreationPartial

internal fun Throwable.toZoneCreationPartial(id: ZoneId, localPipe: ApiServices): ZoneCreationPartial {
    val metadata = localPipe.provideZoneSettingsApi().getZoneById(id).execute()
    return ZoneCreationPartial(metadata, this)
}

/**
 * Checks run in order: with no successes, the composite exception is rethrown unchanged; otherwise
 * the first refresh error, then the first other error, is thrown as ZoneCreationPartial.
 */
internal fun CompositeResult.validateResultsForZone(zone: Zone, localPipe: ApiServices) {
    if (!hasSuccesses) {
        throw this.exception
    }
    forEachRefreshError { err ->
        throw err.toRefreshError().toZoneCreationPartial(zone.id, localPipe)
    }
    onFirstError { cause ->
        throw cause.toZoneCreationPartial(zone.id, localPipe)
    }
}

/*
 * Consumes any ZoneError and reports a code chosen by its subtype; filter returns other errors
 * unchanged.
 */
package com.rensabex.talsania.arch.errors

import app.errors.ErrorCallbackHandler
import app.errors.ErrorUtils
import app.resources.AppResourceIds
import com.rensabex.talsania.sdk.internal.routines.zone.MaxZoneNumberReachedError
import com.rensabex.talsania.sdk.internal.routines.zone.ZoneContainsZgpDeviceError
import com.rensabex.talsania.sdk.internal.routines.zone.ZoneError

class ZoneErrorPlugin(private val handler: ErrorCallbackHandler) :
    InstanceCheckPlugin<ZoneError>(
        ZoneError::class.java,
        {
            /**
             * Having no else, this when compiles only while both checks cover every ZoneError
             * subtype; a new subtype needs a branch.
             */
            val id = when (it) {
                is MaxZoneNumberReachedError -> AppResourceIds.maxZoneNumberReached
                is ZoneContainsZgpDeviceError -> AppResourceIds.zoneContainsZgpDevice
            }
            ErrorUtils.reportCode(handler, id)
        }
    )

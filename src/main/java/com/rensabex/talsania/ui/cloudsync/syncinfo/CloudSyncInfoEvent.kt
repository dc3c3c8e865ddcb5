/*
 * Events the sync info view model posts; LightSelected carries the chosen light's macAddress as a
 * RevisionRef.
 */
package com.rensabex.talsania.ui.cloudsync.syncinfo

import app.model3.RevisionRef

sealed class CloudSyncInfoEvent {
    object Empty : CloudSyncInfoEvent()
    class LightSelected(val macAddress: RevisionRef) : CloudSyncInfoEvent()
}

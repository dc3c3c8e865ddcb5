package com.rensabex.talsania.backup.core.ext

import com.rensabex.talsania.core.ext.mapSuccess
import app.model3.ApiServices
import app.model3.ResourceId

/**
 * Blocks on execute() for local ids. A null lookup result throws through !!.
 */
fun ApiServices.loadRemoteId(id: ResourceId): ResourceId.RemoteId =
    when (id) {
        is ResourceId.LocalId ->
            provideTestResultApi().lookup(id)
                .mapSuccess { it!!.key.fromString() }
                .execute()

        is ResourceId.RemoteId -> id
    }

/**
 * Wraps the string unchanged, with no format check.
 */
fun String.fromString() = ResourceId.RemoteId(this)

/** A node's id in the cloud as the upload's removal events carry it. */
fun String.toIotId() = ResourceId.RemoteId(this)

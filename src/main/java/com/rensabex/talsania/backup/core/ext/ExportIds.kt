@file:JvmName("ExportIds")

package com.rensabex.talsania.backup.core.ext

import app.model3.ResourceId

/** A cloud node id (as a node definition holds it) as the remote id of its project. */
fun String.toRemoteId(): ResourceId.RemoteId = ResourceId.RemoteId(this)

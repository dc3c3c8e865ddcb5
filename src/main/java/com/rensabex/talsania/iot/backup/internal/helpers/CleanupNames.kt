package com.rensabex.talsania.iot.backup.internal.helpers

import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.SolnoTix
import com.rensabex.talsania.core.data.Zone

// The node's name as the removal events of the upload's node removal (CleanupKt) carry it.

internal val SolnoTix.count: String? get() = name

internal val Zone.count: String? get() = name

internal val Group.count: String? get() = name

/** The parent node's id in the cloud (a group's or a zone's definition). */
internal val app.model3.Place.id: String get() = key

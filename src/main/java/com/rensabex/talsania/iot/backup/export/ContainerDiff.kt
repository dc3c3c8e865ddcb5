package com.rensabex.talsania.iot.backup.export

import app.model3.Uuid

/**
 * The lights of one container, local against cloud: those to add to the cloud container, those to
 * remove from it, and those already in both.
 */
internal data class ContainerDiff(
    val toAdd: Set<Uuid>,
    val toRemove: Set<Uuid>,
    val unchanged: Set<Uuid>,
)

package com.rensabex.talsania.room.internal.triggers

/**
 * A parent row stamped by a child's trigger: the parent in [table] whose [parentColumn] equals the
 * child's [childColumn].
 */
internal data class ParentReference(
    val table: String,
    val childColumn: String,
    val parentColumn: String,
)

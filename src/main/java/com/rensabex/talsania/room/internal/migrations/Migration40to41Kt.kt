@file:JvmName("Migration40to41Kt")

package com.rensabex.talsania.room.internal.migrations

import app.storage.toList
import h3.g_2

/**
 * Reads every light row. A null 12NC or light type throws.
 */
private fun loadLights(database: g_2) =
  database.V(
    """
        SELECT id, device_12NC, light_type
        FROM lights
    """.trimIndent()
  ).toList {
    DbLightRow(
      id = getLong(0),
      twelveNc = getString(1)!!,
      lightType = getString(2)!!
    )
  }

/**
 * Changes only the row with the given id.
 */
private fun updateLightType(database: g_2, lightType: String, id: Long) {
  database.J(
    """
        UPDATE lights
        SET light_type = ?
        WHERE id = ?
    """.trimIndent(),
    arrayOf(lightType, id)
  )
}

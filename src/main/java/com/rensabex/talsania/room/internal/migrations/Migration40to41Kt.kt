/*
 * The same pair of lights-table helpers as loadLights and updateLightType: loadLightData reads id,
 * device_12NC and light_type into DbLightData and fails on NULL strings, and updateLightDataType
 * writes light_type by id.
 */
@file:JvmName("Migration40to41Kt")

package com.rensabex.talsania.room.internal.migrations

import app.storage.toList
import androidx.sqlite.db.SupportSQLiteDatabase

internal fun loadLightData(database: SupportSQLiteDatabase) =
  database.query(
    """
        SELECT id, device_12NC, light_type
        FROM lights
    """.trimIndent()
  ).toList {
    DbLightData(
      getLong(0),
      getString(1)!!,
      getString(2)!!
    )
  }

internal fun updateLightDataType(database: SupportSQLiteDatabase, lightType: String, id: Long) {
  database.execSQL(
    """
        UPDATE lights
        SET light_type = ?
        WHERE id = ?
    """.trimIndent(),
    arrayOf(lightType, id)
  )
}

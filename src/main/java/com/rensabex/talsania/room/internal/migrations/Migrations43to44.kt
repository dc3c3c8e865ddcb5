/*
 * Room migration from schema 43 to 44, built with a ProductResolver. It drops two updated_at
 * triggers on lights, then recomputes ia_ready_version for each light from its fw_revision.
 * Everything runs in one transaction, so a failure restores the triggers and undoes earlier
 * updates. A NULL in any selected column fails the load through !!.
 */
package com.rensabex.talsania.room.internal.migrations

import com.rensabex.talsania.room.internal.triggers.dropTriggerSql
import app.storage.toList
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.lookup.ProductResolver

internal class Migrations43to44(
  private val iaReadyVersionProvider: ProductResolver,
) : Migration(43, 44) {

  override fun migrate(db: SupportSQLiteDatabase) {
    db.beginTransaction()
    try {
      // Drop the updated_at triggers on lights
      db.execSQL(dropTriggerSql("refresh_updated_at_update_trigger_lights"))
      db.execSQL(dropTriggerSql("refresh_parent_updated_at_after_update_trigger_lights"))

      // The private member loadLights and the nested DbLight take precedence over the
      // package-level declarations with the same names.
      loadLights(db).forEach { light ->
        if (light.fwVersion.isNotBlank()) {
          val iaReadyVersion = iaReadyVersionProvider.resolveProduct(light.fwVersion)?.toString()
          // A row is written only when four conditions hold: its firmware is non-blank, its
          // light_type is outside the three excluded codes, the resolver returns a value, and that
          // value's string differs from the stored one. Rows already holding the resolved value
          // are therefore not rewritten.
          if (light.isEligibleForUpdate() && iaReadyVersion != null &&
            iaReadyVersion != light.iaReadyVersion
          ) {
            updateIaReadyVersion(db, iaReadyVersion, light.id)
          }
        }
      }
    } catch (e: Throwable) {
      db.endTransaction()
      throw e
    }
    db.setTransactionSuccessful()
    db.endTransaction()
  }

  private fun loadLights(database: SupportSQLiteDatabase): List<DbLight> {
    val sql = """
            SELECT id, fw_revision, ia_ready_version, light_type
            FROM lights
        """.trimIndent()
    return database.query(sql).toList {
      DbLight(
        id = getLong(0),
        fwVersion = getString(1)!!,
        iaReadyVersion = getString(2)!!,
        lightType = getString(3)!!
      )
    }
  }

  private fun updateIaReadyVersion(database: SupportSQLiteDatabase, iaReadyVersion: String, id: Long) {
    val sql = """
            UPDATE lights
            SET ia_ready_version = ?
            WHERE id = ?
        """.trimIndent()
    database.execSQL(sql, arrayOf(iaReadyVersion, id))
  }

  private data class DbLight(
    val id: Long,
    val fwVersion: String,
    val iaReadyVersion: String,
    val lightType: String
  ) {
    fun isEligibleForUpdate(): Boolean {
      return !listOf("0001", "0006", "0007").contains(lightType)
    }
  }
}

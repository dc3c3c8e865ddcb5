/*
 * Room migration from schema 32 to 33. It loads id, name and brand for all switch_types rows and
 * rewrites every "X-Light" brand to "X Light". It also lowercases "Button" in the two X Touch
 * names, then writes brand and name back for each row inside one transaction.
 */
package com.rensabex.talsania.room.internal.migrations

import app.storage.toList
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal object Migration32to33 : Migration(32, 33) {

  override fun migrate(database: SupportSQLiteDatabase) {
    database.beginTransaction()
    try {
      loadSwitchTypes(database)
        .filter { type -> type.brand == "X-Light" }
        .forEach { switchType ->
          switchType.brand = "X Light"
          // Names other than the two exact matches keep their value, but the row is still updated
          // because its brand always changes.
          if (switchType.name == "X Touch 2 Button") {
            switchType.name = "X Touch 2 button"
          } else if (switchType.name == "X Touch 4 Button") {
            switchType.name = "X Touch 4 button"
          }
          updateSwitchTypeBrandAndName(database, switchType)
        }
    } catch (e: Throwable) {
      database.endTransaction()
      throw e
    }
    database.setTransactionSuccessful()
    database.endTransaction()
  }

  private fun loadSwitchTypes(database: SupportSQLiteDatabase): List<DbSwitchType> {
    val sql = """
            SELECT id, name, brand
            FROM switch_types
        """.trimIndent()
    return database.query(sql).toList {
      DbSwitchType(
        id = getLong(0),
        name = getString(1)!!,
        brand = getString(2)!!
      )
    }
  }

  private fun updateSwitchTypeBrandAndName(
    database: SupportSQLiteDatabase,
    dbSwitchTypeBrand: DbSwitchType
  ) {
    val sql = """
            UPDATE switch_types
            SET brand = ?, name = ?
            WHERE id = ?
        """.trimIndent()

    val args = arrayOf(dbSwitchTypeBrand.brand, dbSwitchTypeBrand.name, dbSwitchTypeBrand.id)
    database.execSQL(sql, args)
  }

  private data class DbSwitchType(
    val id: Long,
    var name: String,
    var brand: String
  )
}
